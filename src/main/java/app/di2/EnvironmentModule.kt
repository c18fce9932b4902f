/*
 * Chooses the log tree through a feature flag and creates data caches.
 */
package app.di2

import app.args.DataCache
import app.flags.FeatureFlags
import app.flags.FeatureKey
import app.logging.CrashlyticsLogTree
import app.logging.InklLogTree
import logging.Logger

object EnvironmentModule {
    fun selectTree(
        productionTree: CrashlyticsLogTree,
        developmentTree: InklLogTree
    ): Logger.LogTree {
        // The flag is checked on every call. When PRODUCTION_LOGGING is on, the Crashlytics tree
        // is returned; otherwise the development tree is.
        return if (FeatureFlags.instance().isEnabled(FeatureKey.FeatureKeyGroup.PRODUCTION_LOGGING)) {
            productionTree
        } else {
            developmentTree
        }
    }

    fun createDataCache(): DataCache = DataCache()
}
