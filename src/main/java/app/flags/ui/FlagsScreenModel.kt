/*
 * Screen model that only exposes the AppSettings DataStore it receives, with no logic.
 */
package app.flags.ui

import androidx.datastore.core.DataStore
import app.settings.model.AppSettings
import cafe.adriel.voyager.core.model.ScreenModel

class FlagsScreenModel(val dataStore: DataStore<AppSettings>) : ScreenModel
