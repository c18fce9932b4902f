/*
 * Keeps per-article reactions and saved flags in Compose snapshot maps keyed by article id.
 */
package app.article2

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import article.ReactionButton

data class ArticleRepositoryState(
    val articleIdReactions: SnapshotStateMap<String, ReactionButton> = mutableStateMapOf(),
    val articleIdSaved: SnapshotStateMap<String, Boolean> = mutableStateMapOf(),
)
