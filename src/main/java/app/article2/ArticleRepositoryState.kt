package app.article2

import article.ReactionButton

/**
 * Both maps are keyed by article id and start empty, so ids default to absent.
 */
data class ArticleRepositoryState(
    val articleIdReactions: Map<String, ReactionButton> = emptyMap(),
    val articleIdSaved: Map<String, Boolean> = emptyMap(),
)
