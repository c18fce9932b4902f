/*
 * Draws the about screen inside a collapsing scaffold: an HTML body read from a raw resource,
 * version and build labels, and a recommend button. The screen model comes from a Hilt factory
 * given this screen's arguments, and button clicks go to its onRecommend. Equality and hashing
 * rest only on those arguments, which are parcelable and serializable so they can travel with the
 * screen.
 */
package app.about

import android.content.Context
import android.os.Parcelable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.navigation6.AnalyticsContext
import app.ui.composables.AppTopAppBar
import app.ui.composables.CollapsingScaffold
import app.ui.html.HtmlText
import app.ui.screen.Screen
import app.ui.screen.Screen.ScreenConfig
import app.ui.theme.getOnTertiaryColor
import app.android.readRawText
import cafe.adriel.voyager.hilt.getScreenModel
import java.io.Serializable
import kotlinx.parcelize.Parcelize

public class AboutVoyagerScreen constructor(args: Args) : Screen() {
  private val args: Args

  init {
    this.args = args
  }

  /**
   * The bottom app bar is hidden while this screen is shown.
   */
  public override val config: ScreenConfig = ScreenConfig(showBottomAppBar = false)

  @Composable
  public override fun Content() {
    // The factory builds the model from this screen's arguments, so the model logs and navigates
    // with the analytics context this screen was created with.
    val screenModel: AboutScreenModel = getScreenModel<AboutScreenModel, AboutScreenModel.Factory> { factory ->
      factory.create(args)
    }
    val context: Context = LocalContext.current
    CollapsingScaffold(
      topBar = { scrollBehavior ->
        AppTopAppBar(title = stringResource(R.string.about), scrollBehavior = scrollBehavior)
      },
    ) {
      // The column scrolls vertically and is padded by the navigation bar insets, so the last
      // button is not drawn under the system navigation bar.
      Column(
        modifier = Modifier
          .verticalScroll(rememberScrollState())
          .windowInsetsPadding(WindowInsets.navigationBars),
      ) {
        // The raw file is read during composition and passed to HtmlText as markup to render.
        val aboutText: String = context.readRawText(R.raw.about_text)
        HtmlText(
          modifier = Modifier.padding(16.dp),
          text = aboutText,
          color = MaterialTheme.colorScheme.onBackground,
          style = MaterialTheme.typography.bodyMedium,
        )
        // The version and build labels below put literals fixed in code into their string
        // resources.
        Text(
          text = stringResource(R.string.app_version_label, "7.2.4"),
          modifier = Modifier.fillMaxWidth().padding(16.dp),
          color = MaterialTheme.colorScheme.getOnTertiaryColor(),
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.bodyMedium,
        )
        Text(
          text = stringResource(R.string.build_number, 1500000443),
          modifier = Modifier.fillMaxWidth().padding(16.dp),
          color = MaterialTheme.colorScheme.getOnTertiaryColor(),
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.bodyMedium,
        )
        // Clicks go to the screen model by method reference, and navigation then runs in that
        // model's coroutine scope.
        Button(
          onClick = screenModel::onRecommend,
          modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) {
          Text(text = stringResource(R.string.recommend))
        }
      }
    }
  }

  public override fun toString(): String {
    return "AboutVoyagerScreen(args=$args)"
  }

  public override fun hashCode(): Int {
    return args.hashCode()
  }

  /**
   * Two screens are equal when they are the same object, or when both are AboutVoyagerScreen with
   * equal args; this matches hashCode, which hashes args alone.
   */
  public override operator fun equals(other: Any?): Boolean {
    var result: Boolean = false
    if (this === other) {
      result = true
    } else {
      if (other !is AboutVoyagerScreen) {
        return false
      }
      if (args != other.args) {
        return false
      }
      result = true
    }
    return result
  }

  /**
   * Represents the arguments passed to the screen.
   */
  @Parcelize
  public data class Args constructor(public val analyticsContext: AnalyticsContext) : Parcelable,
      Serializable
}
