/*
 * Renders a scrollable screen of feature flag rows, split into a user section and a developer
 * section, and writes each change into persisted settings. Current values are read from
 * LocalAppSettings during composition, while writes go through the data store held by
 * FlagsScreenModel, each on a coroutine from a composition-bound scope. Boolean flags use
 * BooleanRow. String flags use StringFlagRow, which also hands a StringEditorState to a
 * screen-local state that drives the one StringEditorDialog composed above the scaffold.
 */
package app.flags.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.featureflags.composables.BooleanRow
import app.featureflags.composables.StringFlagRow
import app.settings.data.LocalAppSettings
import app.settings.ui2.SettingsSectionSeparator
import app.ui.dialogs.StringEditorDialog
import app.ui.dialogs.StringEditorState
import app.ui.screen.Screen
import cafe.adriel.voyager.hilt.getScreenModel
import kotlinx.coroutines.launch

/**
 * Voyager screen whose whole UI lives in Content; it declares no fields, so all state is either
 * held by the screen model or remembered in the composition.
 */
class FlagsVoyagerScreen : Screen() {
    @Composable
    override fun Content() {
        // getScreenModel resolves FlagsScreenModel through Hilt and keeps it for this screen, so
        // recompositions reuse the same model instead of building a new one.
        val screenModel = getScreenModel<FlagsScreenModel>()
        // Only the data store is taken from the model; every row below writes through it.
        val dataStore = screenModel.dataStore
        // Reading the composition local subscribes Content to it, so a newly provided settings
        // value recomposes the rows; featureFlags is the snapshot from the current composition,
        // and each row's lambda captures that snapshot.
        val featureFlags = LocalAppSettings.current.featureFlags
        // One editor state shared by both string rows; it starts as a default StringEditorState
        // and is replaced, not mutated, whenever a row calls flagUpdated, and that assignment is
        // what triggers recomposition.
        var flagEditorState by remember { mutableStateOf(StringEditorState()) }
        // The scope is cancelled when Content leaves the composition, so a write still suspended
        // in updateData at that moment is cancelled with it.
        val scope = rememberCoroutineScope()

        // Reads flagEditorState, so each assignment from a string row's flagUpdated recomposes the
        // dialog with the new state; what it shows for that state is decided inside
        // StringEditorDialog.
        StringEditorDialog(flagEditorState)

        // innerPadding holds the space taken by the top bar; because padding comes after
        // verticalScroll, it is part of the scrolled content, so the first row starts below the
        // bar and the padding scrolls away with the list.
        Scaffold(topBar = {
            TopAppBar(title = {
                Text(
                    text = stringResource(id = R.string.feature_flags)
                )
            })
        }) { innerPadding ->
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(paddingValues = innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // ------------------------------------------------
                // User flags
                // ------------------------------------------------
                SettingsSectionSeparator(title = "✨ User flags ✨")
                // Every boolean row follows this pattern: the row reports its new value as it,
                // which still refers to onValueChange's parameter because neither the launch block
                // nor the updateData lambda declares its own it; the suspend write runs in a
                // launched coroutine so the click handler returns at once.
                BooleanRow(
                    title = "Grid layout for the shortcuts tab",
                    value = featureFlags.altShortcutsLayout,
                    onValueChange = {
                        scope.launch {
                            // updateData hands in the stored settings and persists the returned
                            // copy; the featureFlags copied here is the snapshot read at
                            // composition, so switching this row on stores that snapshot with
                            // altShortcutsLayout = true and the rest of settings taken from the
                            // stored value.
                            dataStore.updateData { settings ->
                                settings.copy(
                                    featureFlags = featureFlags.copy(
                                        altShortcutsLayout = it
                                    )
                                )
                            }
                        }
                    }
                )
                // Same write path as the row above, changing only showListenOnAllLists; the row
                // title is a literal string, unlike the app bar title, which comes from resources.
                BooleanRow(
                    title = "Show listen button for all article lists",
                    value = featureFlags.showListenOnAllLists,
                    onValueChange = {
                        scope.launch {
                            dataStore.updateData { settings ->
                                settings.copy(
                                    featureFlags = featureFlags.copy(
                                        showListenOnAllLists = it
                                    )
                                )
                            }
                        }
                    }
                )
                // Changes only clickableArticlePublisher; the displayed value follows the setting
                // only once LocalAppSettings provides the updated flags.
                BooleanRow(
                    title = "Clickable article publisher banner",
                    value = featureFlags.clickableArticlePublisher,
                    onValueChange = {
                        scope.launch {
                            dataStore.updateData { settings ->
                                settings.copy(
                                    featureFlags = featureFlags.copy(
                                        clickableArticlePublisher = it
                                    )
                                )
                            }
                        }
                    }
                )
                // Changes only showArticleProgressBar, using the same captured snapshot of
                // featureFlags as every other row.
                BooleanRow(
                    title = "Show article progress bar",
                    value = featureFlags.showArticleProgressBar,
                    onValueChange = {
                        scope.launch {
                            dataStore.updateData { settings ->
                                settings.copy(
                                    featureFlags = featureFlags.copy(
                                        showArticleProgressBar = it
                                    )
                                )
                            }
                        }
                    }
                )
                // Last user-section row, changing only lazyLoadingInExplore; the developer section
                // below starts with its own separator.
                BooleanRow(
                    title = "Lazy UI rendering in the explore screen",
                    value = featureFlags.lazyLoadingInExplore,
                    onValueChange = {
                        scope.launch {
                            dataStore.updateData { settings ->
                                settings.copy(
                                    featureFlags = featureFlags.copy(
                                        lazyLoadingInExplore = it
                                    )
                                )
                            }
                        }
                    }
                )

                // ------------------------------------------------
                // Dev flags
                // ------------------------------------------------
                SettingsSectionSeparator(title = "\uD83D\uDEA7 Developer flags \uD83D\uDEA7")
                // String rows take flagUpdated as well as onValueChange: the row supplies a
                // StringEditorState, which is stored in flagEditorState so the dialog at the top
                // of Content receives it, while onValueChange writes a string the same way the
                // boolean rows write booleans.
                StringFlagRow(
                    title = "Default initial view",
                    value = featureFlags.defaultInitialView,
                    onValueChange = {
                        scope.launch {
                            // defaultInitialView gets whatever string the row passes; nothing here
                            // trims or checks it, so an empty string is stored as is.
                            dataStore.updateData { settings ->
                                settings.copy(
                                    featureFlags = featureFlags.copy(
                                        defaultInitialView = it
                                    )
                                )
                            }
                        }
                    },
                    flagUpdated = { flagEditorState = it }
                )
                // Shares flagEditorState with the row above, so the dialog only sees the state
                // most recently handed over by either string row.
                StringFlagRow(
                    title = "Custom development environment host",
                    value = featureFlags.customDevEnvHost,
                    onValueChange = {
                        scope.launch {
                            // Changes only customDevEnvHost, built from the same composition
                            // snapshot as the other writes.
                            dataStore.updateData { settings ->
                                settings.copy(
                                    featureFlags = featureFlags.copy(
                                        customDevEnvHost = it
                                    )
                                )
                            }
                        }
                    },
                    flagUpdated = { flagEditorState = it }
                )
                // Developer-section boolean rows use the same launch and updateData pattern as the
                // user section; this one changes only forceLeadImagesOnAds.
                BooleanRow(
                    title = "Force lead images on ads",
                    value = featureFlags.forceLeadImagesOnAds,
                    onValueChange = {
                        scope.launch {
                            dataStore.updateData { settings ->
                                settings.copy(
                                    featureFlags = featureFlags.copy(
                                        forceLeadImagesOnAds = it
                                    )
                                )
                            }
                        }
                    }
                )
                // Changes only forceNullAppUrlOnAds; this screen stores the boolean and does
                // nothing else with it.
                BooleanRow(
                    title = "Force app url to null on ads",
                    value = featureFlags.forceNullAppUrlOnAds,
                    onValueChange = {
                        scope.launch {
                            dataStore.updateData { settings ->
                                settings.copy(
                                    featureFlags = featureFlags.copy(
                                        forceNullAppUrlOnAds = it
                                    )
                                )
                            }
                        }
                    }
                )
                // Changes only mockHomeBottomBanner.
                BooleanRow(
                    title = "Mock home bottom banner",
                    value = featureFlags.mockHomeBottomBanner,
                    onValueChange = {
                        scope.launch {
                            dataStore.updateData { settings ->
                                settings.copy(
                                    featureFlags = featureFlags.copy(
                                        mockHomeBottomBanner = it
                                    )
                                )
                            }
                        }
                    }
                )
                // Changes only mockTopAppBar; the top bar of this screen is built from its own
                // TopAppBar and does not read this flag.
                BooleanRow(
                    title = "Mock top app bar",
                    value = featureFlags.mockTopAppBar,
                    onValueChange = {
                        scope.launch {
                            dataStore.updateData { settings ->
                                settings.copy(
                                    featureFlags = featureFlags.copy(
                                        mockTopAppBar = it
                                    )
                                )
                            }
                        }
                    }
                )
                // Final row, changing only mockBottomAppBar; like the others, it launches one
                // coroutine per toggle, and each coroutine builds its result from the featureFlags
                // snapshot its lambda captured.
                BooleanRow(
                    title = "Mock bottom app bar",
                    value = featureFlags.mockBottomAppBar,
                    onValueChange = {
                        scope.launch {
                            dataStore.updateData { settings ->
                                settings.copy(
                                    featureFlags = featureFlags.copy(
                                        mockBottomAppBar = it
                                    )
                                )
                            }
                        }
                    }
                )
            }
        }
    }
}
