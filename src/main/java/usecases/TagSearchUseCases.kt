package usecases

import app.tags.actions.TagSearchOpener

/**
 * The tag search screen's actions, passed as one dependency.
 */
data class TagSearchUseCases(
    val openTag: TagSearchOpener,
    val searchTags: SearchTagsUseCase,
)
