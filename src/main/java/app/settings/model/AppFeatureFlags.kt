package app.settings.model

import app.featureflags.StringFlag
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Feature flags stored with the app settings and edited on the Flags screen. The user flags are
 * booleans; the developer flags also hold strings: [defaultInitialView] overrides the user's start-up
 * tab key and [customDevEnvHost] is the API host used in the Development environment.
 */
@Serializable
@SerialName("com.telridex.app.feature_settings.data.model.AppFeatureFlags")
data class AppFeatureFlags(
    val altShortcutsLayout: Boolean = false,
    val showListenOnAllLists: Boolean = false,
    val clickableArticlePublisher: Boolean = false,
    val showArticleProgressBar: Boolean = false,
    val lazyLoadingInExplore: Boolean = false,
    val defaultInitialView: StringFlag = StringFlag.Disabled,
    val customDevEnvHost: StringFlag = StringFlag.Disabled,
    val forceLeadImagesOnAds: Boolean = false,
    val forceNullAppUrlOnAds: Boolean = false,
    val mockHomeBottomBanner: Boolean = false,
    val mockTopAppBar: Boolean = false,
    val mockBottomAppBar: Boolean = false,
)
