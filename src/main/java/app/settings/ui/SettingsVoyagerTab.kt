/*
 * Provides the settings tab, which builds its screen model from the tab's analytics args and shows
 * a fixed 40 dp title bar above the settings content. The tab's config lives in the companion, so
 * other code can read it without an instance.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.navigation6.AnalyticsArgs
import app.settings.ui2.SettingsContent
import app.ui.screen.TabProvider
import models.TextResource
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.hilt.getScreenModel
import com.telridex.app.R
import hidden.*

data class SettingsVoyagerTab(private val args: AnalyticsArgs): TabProvider {
  // Reuses the companion value so every instance reports the same tab config.
  override val config: TabProvider.TabConfig = defaultTabConfig

  @Composable
  override fun Screen.TabContent() {
    // The factory passes args in at creation, and getScreenModel ties the model to this Voyager
    // screen, so recomposition does not rebuild it.
    val screenModel = getScreenModel<SettingsScreenModel, SettingsScreenModel.Factory> { factory ->
      factory.create(args)
    }

    // The content gets the scaffold's padding so it is not drawn beneath the top bar.
    Scaffold(
      topBar = {
        TopAppBar(
          backgroundColor = MaterialTheme.colors.c(),
          modifier = Modifier
            .fillMaxWidth()
            .zIndex(2f)
            .height(40.dp),
        ) {
          // The full-width box centres the title within the bar.
          Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Text(
              text = stringResource(R.string.navigation_settings),
              style = MaterialTheme.typography.a(),
              color = MaterialTheme.colors.l(),
            )
          }
        }
      },
    ) { paddingValues ->
      SettingsContent(screenModel, Modifier.padding(paddingValues))
    }
  }

  companion object {
    /**
     * Passes 4 as the config's first value, alongside the settings label and icon.
     */
    val defaultTabConfig: TabProvider.TabConfig =
      TabProvider.TabConfig(4, TextResource.fromStringRes(R.string.navigation_settings), Icons.Filled.Settings)
  }
}
