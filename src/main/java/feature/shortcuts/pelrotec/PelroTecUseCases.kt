package feature.shortcuts.pelrotec

import app.tags.actions.TagSearchOpener
import app.user.usecase.UpdateUserAutoFollowTagsUseCase
import feature.tags.search.OpenTagSearchScreenUseCase

/**
 * Groups the tag shortcut actions so they can be passed as one dependency.
 */
data class PelroTecUseCases(
    val openTagArticles: TagSearchOpener,
    val openTagSearchScreen: OpenTagSearchScreenUseCase,
    val getPelroTec: GetPelroTecUseCase,
    val updateUserAutoFollowTags: UpdateUserAutoFollowTagsUseCase
)
