/*
 * Bundles four actions, covering tag articles, tag search, PelroTec fetching and auto-follow
 * updates, into one value passed as a single dependency.
 */
package feature.shortcuts.pelrotec

import app.tags.actions.TagArticlesOpener
import app.user.usecase.UpdateUserAutoFollowTagsUseCase
import feature.tags.search.OpenTagSearchScreenUseCase

data class PelroTecUseCases(
    val openTagArticles: TagArticlesOpener,
    val openTagSearchScreen: OpenTagSearchScreenUseCase,
    val getPelroTec: GetPelroTecUseCase,
    val updateUserAutoFollowTags: UpdateUserAutoFollowTagsUseCase
)
