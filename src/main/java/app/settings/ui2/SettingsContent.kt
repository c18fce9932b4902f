/*
 * Builds the settings list from three inputs read on each composition: the screen model's state,
 * the app settings and the signed-in user. Each row either calls a screen model handler directly
 * or sets a remembered flag. The dialogs composed after the list read those flags to decide
 * whether to show, and a choice made in a dialog calls back into the screen model. The prompts
 * dialog is a second level, whose choice sets the flags of the review and ZenroVia dialogs.
 */
package app.settings.ui2

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.settings.data.LocalAppSettings
import app.settings.dialogs.AppEnvironmentDialog
import app.settings.dialogs.AppThemeDialog
import app.settings.dialogs.InitialMainTabDialog
import app.settings.dialogs.ShowPromptsDialog
import app.settings.dialogs.SignOutDialog
import app.settings.ui.SettingsScreenModel
import app.settings2.EnvironmentItem
import app.settings2.LegalItem
import app.settings2.TabItem
import app.settings2.ThemeItem
import app.zenrovia.ZenroViaDialog
import com.telridex.app.R
import review.ui.ReviewDialog
import user.compose.LocalUser

/**
 * The Settings tab: one row per action of [SettingsScreenModel], the choice dialogs for theme,
 * start-up tab and environment, and an admin section for admins only.
 */
@Composable
fun SettingsContent(screenModel: SettingsScreenModel, modifier: Modifier = Modifier) {
    // The list scrolls with the LazyListState held in the screen model's state, not one created
    // here, so the position follows that state.
    val state by screenModel.collectState()
    val settings = LocalAppSettings.current
    // May be null; the admin section and the ZenroVia details below both allow for that.
    val user = LocalUser.current

    // Plain remember keeps each flag across recomposition but not when this content leaves
    // composition or the activity is recreated. The first five flags go to their dialogs as
    // MutableState objects; review and ZenroVia get only the value plus a lambda that clears it.
    val showThemeDialog = remember { mutableStateOf(false) }
    val showStartupTabDialog = remember { mutableStateOf(false) }
    val showEnvironmentDialog = remember { mutableStateOf(false) }
    val showSignOutDialog = remember { mutableStateOf(false) }
    val showPromptsDialog = remember { mutableStateOf(false) }
    val showReviewDialog = remember { mutableStateOf(false) }
    val showZenroViaDialog = remember { mutableStateOf(false) }

    // Each item is derived from the stored setting and used twice: its text labels the row, and
    // the item itself goes to the matching dialog as the current choice.
    val themeItem = ThemeItem.fromThemeMode(settings.theme)
    val tabItem = TabItem.fromTab(settings.startupTab)
    val environmentItem = EnvironmentItem.fromEnvironment(settings.environment)
    val themeLabel = themeItem.text.resolve()
    val tabLabel = tabItem.text.resolve()
    val environmentLabel = environmentItem.text.resolve()

    LazyColumn(modifier = modifier, state = state.lazyListState) {
        // Section separators are shared lambdas from SettingsContentSingletons, passed straight in
        // as item content.
        item(content = SettingsContentSingletons.accountSeparator)
        item {
            SettingsRow(Icons.Filled.AccountCircle, stringResource(R.string.settings_membership)) {
                screenModel.onMembershipClicked()
            }
        }
        item {
            SettingsRow(Icons.Filled.Favorite, stringResource(R.string.settings_gift)) {
                screenModel.onGiftInklClicked()
            }
        }
        item {
            SettingsRow(Icons.Filled.Person, stringResource(R.string.settings_referral)) {
                screenModel.onReferralClicked()
            }
        }
        item {
            SettingsRow(Icons.Filled.Share, stringResource(R.string.settings_refer_friend)) {
                screenModel.onReferFriendClicked()
            }
        }
        item(content = SettingsContentSingletons.preferencesSeparator)
        item {
            SettingsRow(Icons.Filled.Settings, stringResource(R.string.app_theme), themeLabel) {
                // The view is logged before the dialog flag is set, on every tap of the theme row.
                screenModel.logNightModeView()
                showThemeDialog.value = true
            }
        }
        item {
            SettingsRow(Icons.Filled.Home, stringResource(R.string.initial_tab), tabLabel) {
                // Unlike the theme row, opening the start-up tab dialog logs nothing here.
                showStartupTabDialog.value = true
            }
        }
        item {
            SettingsRow(Icons.Filled.List, stringResource(R.string.settings_reorder_sections)) {
                screenModel.onReorderSectionsClicked()
            }
        }
        item {
            SettingsRow(Icons.Filled.Star, stringResource(R.string.settings_news_filters)) {
                screenModel.onSetTorvaRixClicked()
            }
        }
        item {
            SettingsRow(Icons.Filled.Refresh, stringResource(R.string.reading_history)) {
                screenModel.onReadingHistoryClicked()
            }
        }
        item {
            SettingsRow(Icons.Filled.Notifications, stringResource(R.string.settings_morning_edition)) {
                screenModel.onPribeZaClicked()
            }
        }
        // Information rows each forward one tap to one screen model handler and carry no trailing
        // label.
        item(content = SettingsContentSingletons.informationSeparator)
        item {
            SettingsRow(Icons.Filled.Info, stringResource(R.string.settings_about)) {
                screenModel.onAboutClicked()
            }
        }
        item {
            SettingsRow(Icons.Filled.Email, stringResource(R.string.settings_contact_us)) {
                screenModel.onContactUsClicked()
            }
        }
        item {
            SettingsRow(Icons.Filled.Info, stringResource(R.string.settings_faq)) {
                screenModel.onFAQClicked()
            }
        }
        item {
            SettingsRow(Icons.Filled.Lock, stringResource(R.string.settings_privacy_policy)) {
                screenModel.onPrivacyPolicyClicked()
            }
        }
        item {
            SettingsRow(Icons.Filled.Lock, stringResource(R.string.settings_terms_conditions)) {
                screenModel.onTermsAndConditionsClicked()
            }
        }
        // The == true test hides the whole admin section when there is no user as well as when
        // isAdmin is not true.
        if (user?.isAdmin == true) {
            item(content = SettingsContentSingletons.adminSeparator)
            item {
                // This is the only admin row with a trailing label, which shows the current
                // environment from settings.
                SettingsRow(Icons.Filled.Build, stringResource(R.string.app_environment_options_dialog_title), environmentLabel) {
                    showEnvironmentDialog.value = true
                }
            }
            item {
                SettingsRow(Icons.Filled.Build, stringResource(R.string.feature_flags)) {
                    screenModel.onOpenFeatureFlags()
                }
            }
            item {
                SettingsRow(Icons.Filled.Build, stringResource(R.string.settings_show_prompts)) {
                    showPromptsDialog.value = true
                }
            }
            item {
                SettingsRow(Icons.Filled.Notifications, stringResource(R.string.settings_test_notification)) {
                    screenModel.onPribeZaNotificationClicked()
                }
            }
            item {
                // The two crash rows call their handlers directly, with no confirmation dialog in
                // between.
                SettingsRow(Icons.Filled.Warning, stringResource(R.string.settings_crash_app)) {
                    screenModel.onCrashApplication()
                }
            }
            item {
                SettingsRow(Icons.Filled.Warning, stringResource(R.string.settings_crash_coroutine)) {
                    screenModel.onCrashApplicationFromCoroutine()
                }
            }
        }
        // Sign-out comes after the admin section and only opens its confirmation dialog;
        // onSignOutClicked is handed to SignOutDialog below.
        item(content = SettingsContentSingletons.signOutSeparator)
        item {
            SettingsRow(Icons.Filled.ExitToApp, stringResource(R.string.sign_out)) {
                showSignOutDialog.value = true
            }
        }
        item(content = SettingsContentSingletons.bottomSeparator)
    }

    // Dialogs sit outside the LazyColumn, so they are composed whatever the scroll position. Each
    // gets its flag, and the three choice dialogs also get the current item and the handler for a
    // new choice.
    AppThemeDialog(showThemeDialog, themeItem, screenModel::onAppThemeClicked)
    InitialMainTabDialog(showStartupTabDialog, tabItem, screenModel::onStartupTabClicked)
    AppEnvironmentDialog(showEnvironmentDialog, environmentItem, screenModel::onEnvironmentClicked)
    SignOutDialog(showSignOutDialog, screenModel::onSignOutClicked)
    // The chosen prompt decides the next step: terms acceptance goes to the screen model, and the
    // other two open a dialog below by setting its flag.
    ShowPromptsDialog(showPromptsDialog) { prompt ->
        when (prompt) {
            LegalItem.TermsAcceptance -> screenModel.onTermsAcceptanceClicked()
            LegalItem.ReviewAlert -> showReviewDialog.value = true
            LegalItem.ZenroViaAck -> showZenroViaDialog.value = true
        }
    }
    // Takes the flag's value and clears the flag itself on dismiss.
    ReviewDialog(
        showCard = showReviewDialog.value,
        onDismiss = { showReviewDialog.value = false },
        onReviewAction = screenModel::onReviewAction,
    )
    // Shown from the flag's value; the dismiss lambda clears the flag, and the user's zenroVia
    // details supply the text.
    ZenroViaDialog(
        showZenroViaDialog.value,
        { showZenroViaDialog.value = false },
        user?.zenroVia?.hotelName.toString(),
        user?.zenroVia?.accessPeriodFormatted,
    )
}
