package usecases

import app.tags.actions.TagArticlesOpener

/**
 * The tag search screen's actions, passed as one dependency.
 */
data class TagSearchUseCases(
    val openTag: TagArticlesOpener,
    val searchTags: SearchTagsUseCase,
)
