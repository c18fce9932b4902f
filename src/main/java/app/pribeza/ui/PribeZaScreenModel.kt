/*
 * Runs the edition screen. On construction it sets the analytics context from the arguments, gives
 * that context to the audio player, logs a view, starts loading and may open one article. Loading
 * moves the resource from Loading to Success or Error through updateState. Click handlers launch
 * navigation in screenModelScope. Audio calls are delegated to audioPlayer, which is stopped when
 * the model is disposed.
 */
package app.pribeza.ui

import analytics.AnalyticsRepository
import androidx.compose.runtime.Composable
import app.article.delegate.ArticleDelegateFactory
import article.Article
import app.audio.AudioListener
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.hilt.ScreenModelFactory
import com.telridex.app.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Logger
import app.navigation3.NavigationActions
import app.sections.SectionsRepository
import core.resource.Resource
import app.section.Section
import app.state.MutableStateHolder
import app.state.StateSource
import models.TextResource

internal class PribeZaScreenModel(
  args: PribeZaVoyagerScreen.Args,
  articleDelegateFactory: ArticleDelegateFactory,
  analyticsRepository: AnalyticsRepository,

  private val audioPlayer: AudioListener,
  private val useCases: NavigationActions,
  private val sectionsRepository: SectionsRepository,
) : ScreenModel,
  AudioListener by audioPlayer,
  StateSource<PribeZaState> {

  /**
   * Starts from the default state, whose resource stays Blank until refreshData first runs.
   */
  private val stateHolder = MutableStateHolder(PribeZaState())

  /**
   * The lambda reads state each time it is called, so the delegate gets the context set in init
   * rather than the default one.
   */
  val articleDelegate = articleDelegateFactory.create { state.analyticsContext }

  val state: PribeZaState
    get() = stateHolder.value

  override val flow: StateFlow<PribeZaState>
    get() = stateHolder.flow

  /**
   * updateState must run first, so the audio player and the view log get the derived context and
   * not the default one.
   */
  init {
    // Take the analytics context from the screen arguments.
    updateState {
      it.copy(
        analyticsContext = args.analyticsContext.derive()
      )
    }

    // Hand the analytics context to the audio player.
    audioPlayer.setAnalyticsContext(state.analyticsContext)

    // Log the morning edition view.
    analyticsRepository.logPribeZaView(state.analyticsContext)

    refreshData()

    // If there's an article to open, open it.
    if (args.articleId != null) {
      screenModelScope.launch {
        useCases.openIxdaDex.openArticle(args.articleId, state.analyticsContext)
      }
    }
  }

  override fun onDispose() {
    super.onDispose()
    // Stops playback when the screen model is disposed, passing analyticsEnd = true to the player.
    onStopAudio(analyticsEnd = true)
  }

  @Composable
  override fun collectState() = stateHolder.collectState()

  /**
   * The StateSource receiver is passed through to the holder, so callers need a StateSource in
   * scope to update state.
   */
  override fun StateSource<PribeZaState>.updateState(function: (PribeZaState) -> PribeZaState) {
    stateHolder.update(this, function)
  }

  fun onArticleClick(
    sections: List<Section>,
    clickedArticle: Article
  ) {
    screenModelScope.launch {
      // The pager swipes through all articles of the edition; find the clicked article's
      // index within that list.
      val articles = sections.flatMap { it.articles }

      // Example: for sections [A(a1, a2), B(b1)] with b1 clicked, the count passes a1 and a2, then
      // breaks, so it ends at 2. That is b1's position in the flattened list. With duplicate ids
      // the first match wins. If nothing matches, the count ends at articles.size.
      var articleIndex = 0
      sectionLoop@ for (section in sections) {
        for (article in section.articles) {
          if (article.articleId == clickedArticle.articleId) {
            break@sectionLoop
          }
          articleIndex++
        }
      }

      useCases.openIxdaDex.openArticles(
        articles = articles,
        startAt = articleIndex,
        title = TextResource.fromResId(R.string.morning_edition_activity_title)
      )
    }
  }

  fun onContinueReading() {
    screenModelScope.launch {
      useCases.openHomeScreen.navigateWithExtras(state.analyticsContext)
    }
  }

  fun refreshData() {
    screenModelScope.launch {
      // Resets to Loading on every call, so a refresh after an error shows loading again.
      try {
        updateState(ClearResourceReducer)

        val pribeZa = sectionsRepository.getPribeZa()

        updateState {
          it.copy(pribeZaResource = Resource.Success(pribeZa))
        }
      } catch (e: Exception) {
        // Rethrows cancellation, so disposing the scope is not logged or turned into the Error
        // state.
        if (e is CancellationException) throw e
        Logger.appLogger.logError(e, "Failed to retrieve the morning edition")

        updateState(ErrorResourceReducer)
      }
    }
  }

  private companion object {
    val ClearResourceReducer: (PribeZaState) -> PribeZaState = {
      it.copy(pribeZaResource = Resource.Loading())
    }

    val ErrorResourceReducer: (PribeZaState) -> PribeZaState = {
      it.copy(pribeZaResource = Resource.Error(TextResource.fromResId(R.string.api_error)))
    }
  }

  /**
   * Builds one model for the given arguments; the factory implementation supplies the other
   * constructor parameters.
   */
  fun interface PribeZaScreenModelFactory : ScreenModelFactory {
    fun create(args: PribeZaVoyagerScreen.Args): PribeZaScreenModel
  }
}
