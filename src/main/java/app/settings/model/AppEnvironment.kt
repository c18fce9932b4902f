package app.settings.model

import androidx.annotation.StringRes
import app.settings3.Environment
import com.telridex.app.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The API environment the app talks to. [apiHost] names the string resource that holds the URL of
 * the API index for that environment (a setting, not code); in Development the feature flag
 * override host (AppFeatureFlags.customDevEnvHost) is used when set.
 */
@Serializable
@SerialName("com.telridex.app.feature_settings.data.model.AppEnvironment")
enum class AppEnvironment(@StringRes val apiHost: Int) {
    Production(R.string.api_host_production),
    Staging(R.string.api_host_staging),
    Development(R.string.api_host_development);

    companion object {
        /** Maps the legacy preference value; exhaustive, so a new Environment needs a mapping here. */
        fun fromEnvironment(environment: Environment): AppEnvironment =
            when (environment) {
                Environment.Prod -> Production
                Environment.Staging -> Staging
                Environment.Dev -> Development
            }
    }
}
