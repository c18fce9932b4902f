/*
 * Hosts the app's Compose UI. onCreate exposes the current user and app settings to the
 * composition, starts navigation at the launch screen, and begins processing main events once a
 * navigator exists. Intents delivered later are passed as deep-link events to the same processor
 * bundle. All three lateinit fields must be assigned before onCreate, or the first access throws.
 */
package com.telridex.app.feature_main.ui

import user.compose.LocalUser
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.datastore.core.DataStore
import androidx.lifecycle.lifecycleScope
import composables.MainContent
import kotlinx.coroutines.launch
import navigation.NavigationHost
import app.settings.model.AppSettings
import launch.ui.LaunchVoyagerScreen
import app.settings.data.LocalAppSettings
import app.settings.data.blockingSnapshot
import app.launch.ProcessorBundle
import app.user.repository.UserRepository

class MainActivity : BaseMainActivity() {
    lateinit var useCases: ProcessorBundle
    lateinit var userRepository: UserRepository
    lateinit var dataStore: DataStore<AppSettings>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val userState by userRepository.collectCurrentState()
            // Seeded from blockingSnapshot, so the first composition already has settings before
            // the flow emits.
            val settings by dataStore.data.collectAsState(initial = dataStore.blockingSnapshot)
            val scaffoldState = rememberScaffoldState()

            CompositionLocalProvider(LocalUser provides userState.user) {
                CompositionLocalProvider(LocalAppSettings provides settings) {
                    NavigationHost(start = LaunchVoyagerScreen) { navigator ->
                        LaunchedEffect(Unit) {
                            // lifecycleScope keeps processing alive until the activity is
                            // destroyed, even after this effect leaves composition.
                            lifecycleScope.launch {
                                useCases.processMainEventFlow(this@MainActivity, navigator, scaffoldState)
                            }
                        }
                        MainContent(scaffoldState)
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The emission is launched in lifecycleScope, so it is cancelled if the activity is
        // destroyed.
        lifecycleScope.launch { useCases.processDeepLinkWithAction.emitDeepLinkEvent(intent) }
    }
}
