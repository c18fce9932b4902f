/*
 * Steps the stored text size up or down by one, saves it to the settings DataStore, then logs the
 * new size along with the caller's analytics context.
 */
package app.textsize

import analytics.AnalyticsRepository
import androidx.datastore.core.DataStore
import app.navigation6.AnalyticsContext
import app.settings.data.firstValue
import app.settings.model.AppSettings

class ChangeTextSizeUseCase(
        private val analyticsRepository: AnalyticsRepository,
        private val dataStore: DataStore<AppSettings>
) {

    suspend operator fun invoke(increased: Boolean, analyticsContext: AnalyticsContext) {
        val settings = dataStore.firstValue()
        // Clamped to 1..20, so an increase at 20 stays 20 and a decrease at 1 stays 1.
        val newValue = (settings.textSize + if (increased) 1 else -1).coerceIn(1..20)
        dataStore.updateData { it.copy(textSize = newValue) }
        analyticsRepository.logInArticleTextSizeUpdated(analyticsContext.copy(textSize = newValue))
    }

}
