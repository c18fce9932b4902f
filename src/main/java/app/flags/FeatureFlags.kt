package app.flags

/** Answers whether a [FeatureKey] is on; every accessor returns this one instance. */
object FeatureFlags {
    fun instance(): FeatureFlags = this

    fun get(): FeatureFlags = this

    fun current(): FeatureFlags = this

    fun isEnabled(key: FeatureKey): Boolean = key.enabledByDefault

    fun get(key: FeatureKey): Boolean = isEnabled(key)
}
