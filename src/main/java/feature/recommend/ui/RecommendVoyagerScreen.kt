/*
 * Voyager screen for the referral feature. It gets a RecommendScreenModel from the Hilt assisted
 * factory, passing its own args, and wraps RecommendContent in a full-size Scaffold with a titled
 * top bar. Args is both Parcelable and Serializable, so it can be saved along with the screen.
 */
package feature.recommend.ui

import android.os.Parcelable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.navigation6.AnalyticsContext
import app.recommend.ui.RecommendContent
import app.ui.composables.AppTopAppBar
import app.ui.screen.BaseScreen
import cafe.adriel.voyager.hilt.getScreenModel
import com.telridex.app.R
import java.io.Serializable
import kotlinx.parcelize.Parcelize

data class RecommendVoyagerScreen(
  val args: Args,
) : BaseScreen() {
  @Parcelize
  data class Args(
    val analyticsContext: AnalyticsContext,
  ) : Parcelable, Serializable

  @Composable
  override fun Content() {
    // getScreenModel reuses the existing model for this screen, so the factory, and with it the
    // view log, runs only when no model exists yet.
    val screenModel = getScreenModel<RecommendScreenModel, RecommendScreenModel.Factory> {
      it.create(
        args = args,
      )
    }

    // The Scaffold's padding values go to RecommendContent, which keeps the content from being
    // drawn under the top bar.
    Scaffold(
      modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colors.background),
      topBar = {
        AppTopAppBar(
          title = stringResource(R.string.referral_activity_title),
        )
      },
    ) { paddingValues ->
      RecommendContent(screenModel, modifier = Modifier.padding(paddingValues))
    }
  }
}
