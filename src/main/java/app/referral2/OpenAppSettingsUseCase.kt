/*
 * Opens the system app-details settings page for the app's package through the start-activity use
 * case.
 */
package app.referral2

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.main.usecases.StartActivityUseCase

class OpenAppSettingsUseCase(
    private val startActivity: StartActivityUseCase
) {
    suspend fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A package-scheme URI selects which app's details page the settings action shows.
        val uri = Uri.fromParts(
            "package",
            "com.telridex.app",
            null
        )
        intent.data = uri
        startActivity.startActivity(intent)
    }
}
