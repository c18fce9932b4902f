/*
 * Wraps each AppEnvironment value as a singleton choice item with a string-resource label and no
 * icon. The environment property and fromEnvironment convert between items and AppEnvironment
 * values, so a dialog can preselect the current environment and report the picked one.
 */
package app.settings2

import app.settings.model.AppEnvironment
import app.ui.dialogs.ChoiceItem
import com.telridex.app.R
import models.TextResource

sealed class EnvironmentItem(label: TextResource) : ChoiceItem(label, null) {
    object ProductionEnvironment : EnvironmentItem(TextResource.fromResource(R.string.production))
    object StagingEnvironment : EnvironmentItem(TextResource.fromResource(R.string.staging))
    object DevelopmentEnvironment : EnvironmentItem(TextResource.fromResource(R.string.dev))

    /**
     * This when has to cover every sealed subclass, so adding an item without a branch here fails
     * to compile.
     */
    val environment: AppEnvironment
        get() = when (this) {
            ProductionEnvironment -> AppEnvironment.Production
            StagingEnvironment -> AppEnvironment.Staging
            DevelopmentEnvironment -> AppEnvironment.Development
        }

    companion object {
        fun fromEnvironment(appEnvironment: AppEnvironment) =
            when (appEnvironment) {
                AppEnvironment.Production -> ProductionEnvironment
                AppEnvironment.Staging -> StagingEnvironment
                AppEnvironment.Development -> DevelopmentEnvironment
            }
    }
}
