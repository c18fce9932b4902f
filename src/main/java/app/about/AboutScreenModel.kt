/*
 * Holds the about screen's state: building it logs a view event, and onRecommend later sends the
 * same analytics context from the arguments to the recommend navigation use case.
 */
package app.about

import app.recommend.RecommendNavigationUseCase
import analytics.AnalyticsRepository
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.hilt.ScreenModelFactory
import kotlinx.coroutines.launch

class AboutScreenModel constructor(
  args: AboutVoyagerScreen.Args,
  analyticsRepository: AnalyticsRepository,
  openRecommendScreen: RecommendNavigationUseCase,
) : ScreenModel {
  private val args: AboutVoyagerScreen.Args

  private val openRecommendScreen: RecommendNavigationUseCase

  init {
    this.args = args
    this.openRecommendScreen = openRecommendScreen
    // This runs once per instance, so a view is logged each time the factory creates a new model.
    analyticsRepository.logAboutView(args.analyticsContext)
  }

  public fun onRecommend() {
    screenModelScope.launch {
      openRecommendScreen.navigateWith(args.analyticsContext)
    }
  }

  public interface Factory : ScreenModelFactory {
    public abstract fun create(args: AboutVoyagerScreen.Args): AboutScreenModel
  }
}
