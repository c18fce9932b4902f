/*
 * Shows one legal page in a WebView under a collapsing top bar. Content gets a screen model built
 * from the screen's Args and collects its state. It reruns refreshData when the settings refresh
 * key changes and creates the WebView only once HTML is present. LocalWebViewClient sends each
 * link load back to the screen model, which decides whether to open it outside the WebView.
 */
package evnezo

import android.annotation.SuppressLint
import android.os.Parcelable
import android.webkit.WebResourceRequest
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import app.navigation6.AnalyticsContext
import app.settings.data.localAppSettings
import app.settings.legal.LegalPage
import app.ui.composables.CollapsingScaffold
import app.ui.composables.AppTopAppBar as InklTopAppBar
import app.ui.screen.Screen
import cafe.adriel.voyager.hilt.getScreenModel
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.LoadingState
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewStateWithHTMLData
import kotlinx.parcelize.Parcelize
import java.io.Serializable

data class EvneZoVoyagerScreen(private val args: Args) : Screen() {

  override val config = ScreenConfig()

  @SuppressLint("SetJavaScriptEnabled")
  @Composable
  override fun Content() {
    // The factory receives this screen's args, so the model starts with the page and analytics
    // context already set.
    val screenModel = getScreenModel<EvneZoScreenModel, EvneZoScreenModel.EvneZoScreenModelFactory> {
      it.create(args)
    }
    val state by screenModel.collectState()

    // The effect also runs on first composition, so refreshData runs once from the model's init
    // and once from here.
    LaunchedEffect(
      localAppSettings().current.rememberRefreshKey(), // the page is reloaded whenever this key changes
      block = { screenModel.refreshData() }
    )

    CollapsingScaffold(
      topBar = { scrollBehavior ->
        InklTopAppBar(
          scrollBehavior = scrollBehavior,
          title = state.localPage?.titleRes?.let { stringResource(it) } ?: ""
        )
      },
      body = {
        if (state.pageHtml.isNotBlank()) {
          val webViewState = rememberWebViewStateWithHTMLData(
            data = state.pageHtml,
            baseUrl = "file:///android_asset/"
          )

          WebView(
            modifier = Modifier
              .fillMaxSize()
              .alpha(if (webViewState.loadingState is LoadingState.Finished) 1f else 0f)
              .verticalScroll(rememberScrollState())
              .windowInsetsPadding(WindowInsets.navigationBars),
            state = webViewState,
            client = LocalWebViewClient(screenModel),
            onCreated = { webView -> webView.settings.javaScriptEnabled = true }
          )
        }
      }
    )
  }

  private class LocalWebViewClient(private val screenModel: EvneZoScreenModel) : AccompanistWebViewClient() {
    override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, request: WebResourceRequest?): Boolean {
      // The default handling from super is passed as the fallback, so requests the model does not
      // intercept behave as usual.
      return screenModel.onOpenUrl(request) { super.shouldOverrideUrlLoading(view, request) }
    }
  }

  @Parcelize
  data class Args(
    val localPage: LegalPage,
    val analyticsContext: AnalyticsContext
  ) : Parcelable, Serializable
}
