/*
 * Builds the home screen from the analytics arguments: it obtains a screen model, waits until a
 * user is present and the model's state reports ready, then lays out a scaffold. The bottom bar
 * holds an optional banner above the navigation items, and the content area crossfades to the tab
 * matching state.currentTab. Tab clicks, banner clicks and dialog dismissals all go back to the
 * screen model, whose state then drives which tab is highlighted and shown and which dialogs are
 * visible.
 */
package app.feature_home.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.navigation6.AnalyticsArgs
import cafe.adriel.voyager.hilt.getScreenModel
import com.telridex.app.R
import feature.explore.ui.ExploreVoyagerTab
import home.HomeTab
import app.home.ui.HomeBanner
import homeui.homeTabNavigationItem
import app.zenrovia.ZenroViaDialog
import review.ui.ReviewDialog
import app.ui.screen.Screen
import app.ui.screen.TabProvider
import sectionpager.SectionPagerVoyagerTab
import user.compose.LocalUser
import app.settings.data.LocalAppSettings as LocalSettings
import app.settings.ui.SettingsVoyagerTab
import shortcuts.ui.ShortcutsVoyagerTab
import text.TextResourceHolder
import hidden.*

class HomeVoyagerScreen(private val args: AnalyticsArgs) : Screen() {

    @Composable
    override fun Content() {
        // The factory receives the same args that are passed to each tab, so the model and the
        // tabs share one analytics context.
        val screenModel = getScreenModel<HomeScreenModel, HomeScreenModel.HomeScreenModelFactory> { factory ->
            factory.create(args)
        }
        val state by screenModel.collectState()
        // With no current user the function returns early, so nothing is composed at all,
        // including the dialogs.
        val user = LocalUser.current ?: return
        val settings = LocalSettings.current
        // Until the state is ready nothing is shown, and the remember below is not reached, so the
        // tab list is first built on the first ready composition.
        if (!state.screenIsReady) return

        // Remembered without keys, so these four tab instances survive recomposition; the list
        // order is the order of the navigation items.
        val tabs = remember {
            listOf<TabProvider>(
                SectionPagerVoyagerTab(args),
                ExploreVoyagerTab(args),
                ShortcutsVoyagerTab(args),
                SettingsVoyagerTab(args)
            )
        }

        Scaffold(
            bottomBar = {
                Column {
                    // Banner above the navigation bar
                    val bannerText by remember(user) {
                        // The user's own banner message always wins. The resource text is used
                        // only when there is no message and the mock banner flag is on; otherwise
                        // no banner is shown.
                        derivedStateOf {
                            user.appBottomBannerMessage?.let { TextResourceHolder.of(it) }
                                ?: if (settings.featureFlags.mockHomeBottomBanner) {
                                    TextResourceHolder.ofResource(R.string.lorem_ipsum_s)
                                } else {
                                    null
                                }
                        }
                    }
                    // Resolved on every composition; a null result hides the banner, and the
                    // resolved text is the value handed to the click handler.
                    val message = bannerText?.resolve()
                    if (message != null) {
                        HomeBanner(message, { screenModel.onBottomBannerClick(message) }, Modifier.fillMaxWidth())
                    }

                    // Bottom Navigation
                    Box {
                        BottomNavigation(backgroundColor = MaterialTheme.colors.c()) {
                            // Each click converts the tab through HomeTab.forConfig, the same
                            // mapping the content area uses to find the tab to render.
                            tabs.forEach { tab ->
                                homeTabNavigationItem(
                                    tab = tab,
                                    currentTab = state.currentTab,
                                    onClick = { screenModel.selectHomeTab(HomeTab.forConfig(tab)) }
                                )
                            }
                        }
                        // The divider is drawn only with a dark colour palette.
                        if (!MaterialTheme.colors.isLight) {
                            Divider()
                        }
                    }
                }
            },
            content = { paddingValues ->
                Box(modifier = Modifier.padding(paddingValues)) {
                    // Shows the content of the tab that matches the selected home tab
                    Crossfade(targetState = state.currentTab) { homeTab ->
                        tabs.find { HomeTab.forConfig(it).viewId == homeTab.viewId }?.renderContent(this@HomeVoyagerScreen)
                    }
                }
            }
        )

        // Dialogs
        val showZenroVia = state.showZenroViaDialog
        // When zenroVia or its hotelName is null, toString() passes the text "null", while a
        // missing access period is passed on as null.
        ZenroViaDialog(
            showZenroVia,
            screenModel::dismissZenroViaDialog,
            user.zenroVia?.hotelName.toString(),
            user.zenroVia?.accessPeriodFormatted
        )

        // Shown or hidden purely from state.showReviewDialog; like the dialog above, it is
        // composed on every ready composition.
        ReviewDialog(
            showCard = state.showReviewDialog,
            onDismiss = screenModel::dismissReviewDialog,
            onReviewAction = screenModel::onReviewAction
        )
    }
}
