package shortcuts.grid.usecases

import app.main.usecases.SnackbarUseCase
import app.navigation2.OpenReadingHistoryUseCase
import app.navigation3.ArticleNavigator
import app.news.action.PublisherListOpener
import app.savedarticles.nav.SavedArticlesOpener
import feature.shortcuts.pelrotec.OpenPelroTecScreenUseCase

/**
 * What the shortcut tiles open, in the order the dependency graph passes them.
 */
class UseCases(
    val openPelroTecScreen: OpenPelroTecScreenUseCase,
    val articleNavigator: ArticleNavigator,
    val openReadingHistory: OpenReadingHistoryUseCase,
    val savedArticlesOpener: SavedArticlesOpener,
    val openPublisherList: PublisherListOpener,
    val snackbarUseCase: SnackbarUseCase,
)
