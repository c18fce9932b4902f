/*
 * Loads a bundled legal page's HTML into screen state and decides how link taps inside it are
 * handled. The constructor copies the screen args into state, logs a page view and starts the
 * first load. refreshData reads the current settings and the page's raw resource, fills in the
 * theme class, then publishes the HTML through the shared state holder. onOpenUrl sends
 * user-tapped web links to a custom tab and passes every other request back to the caller's
 * fallback.
 */
package evnezo

import android.app.Application
import android.webkit.WebResourceRequest
import analytics.AnalyticsRepository
import androidx.compose.runtime.Composable
import androidx.datastore.core.DataStore
import app.android.readRawText
import app.link.HttpUrl
import app.main.usecases.UrlNavigationUseCase
import app.settings.data.firstValue
import app.settings.model.AppSettings
import app.state.MutableStateHolder
import app.state.StateSource
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.hilt.ScreenModelFactory
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class EvneZoScreenModel(
  args: EvneZoVoyagerScreen.Args,
  analyticsRepository: AnalyticsRepository,
  private val application: Application,
  private val dataStore: DataStore<AppSettings>,
  private val openWebPageScreen: UrlNavigationUseCase
) : ScreenModel, StateSource<EvneZoState> {

  private val stateContainer = MutableStateHolder(EvneZoState())
  override val flow: StateFlow<EvneZoState> get() = stateContainer.flow
  val state: EvneZoState get() = stateContainer.value

  init {
    updateState {
      it.copy(localPage = args.localPage, analyticsContext = args.analyticsContext)
    }
    // The page view is logged with state.analyticsContext, so this call has to come after the
    // updateState above that stores it.
    analyticsRepository.logPageView(state.analyticsContext, args.localPage)

    refreshData()
  }

  @Composable
  override fun collectState() = stateContainer.collectState()

  fun onOpenUrl(request: WebResourceRequest?, fallback: () -> Boolean): Boolean {
    // Only navigations started by a user gesture are intercepted; a null request or a non-gesture
    // load goes to the fallback.
    if (request?.hasGesture() == true) {
      // startsWith("http") matches both http and https; schemes such as mailto or file go to the
      // fallback.
      if (request.url.scheme?.startsWith("http") == true) {
        screenModelScope.launch {
          openWebPageScreen.openInCustomTab(
            url = HttpUrl(request.url.toString()),
            showShareButton = true,
            analyticsContext = state.analyticsContext
          )
        }

        // Returning true stops the WebView from loading the URL itself, even though the custom tab
        // opens later in the coroutine.
        return true
      }
    }

    return fallback()
  }

  fun refreshData() {
    screenModelScope.launch {
      // With no page set, pageHtml stays "" and the screen never creates a WebView.
      val page = state.localPage ?: return@launch

      val appSettings = dataStore.firstValue()

      val pageHtml = application.readRawText(page.fileRes)
        .replace("%html_class%", if (appSettings.isDarkTheme(application)) "night-mode" else "")

      updateState { state -> state.copy(pageHtml = pageHtml) }
    }
  }

  override fun StateSource<EvneZoState>.updateState(function: (EvneZoState) -> EvneZoState) {
    // Delegates to the holder's own updateState, so every state change goes through
    // stateContainer.
    with(stateContainer) { this@updateState.updateState(function) }
  }

  interface EvneZoScreenModelFactory : ScreenModelFactory {
    fun create(args: EvneZoVoyagerScreen.Args): EvneZoScreenModel
  }
}
