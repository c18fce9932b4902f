package app.settings.model

import app.settings3.Environment
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The API environment the app talks to. [apiHost] is the URL of the API index for that environment;
 * the hosts are placeholders, and in Development the feature flag override host
 * (AppFeatureFlags.customDevEnvHost) is used when set.
 */
@Serializable
@SerialName("com.telridex.app.feature_settings.data.model.AppEnvironment")
enum class AppEnvironment(val apiHost: String) {
    Production("https://api.reader.example/"),
    Staging("https://staging-api.reader.example/"),
    Development("https://dev-api.reader.example/");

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
