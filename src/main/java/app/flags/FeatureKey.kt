package app.flags

/**
 * Build-level switches read through [FeatureFlags], grouped by area. Each key carries the value it
 * has in a release build.
 */
sealed interface FeatureKey {
    val enabledByDefault: Boolean

    enum class FeatureKeyGroup(override val enabledByDefault: Boolean) : FeatureKey {
        /** Logs go to the crash reporter's tree instead of the development tree. */
        PRODUCTION_LOGGING(true),
        /** WebView contents can be inspected from a desktop browser. */
        WebViewDebugging(false),
    }

    enum class Http(override val enabledByDefault: Boolean) : FeatureKey {
        /** The HTTP client runs in development mode. */
        Logging(false),
    }
}
