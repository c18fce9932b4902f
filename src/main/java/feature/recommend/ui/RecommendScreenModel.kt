/*
 * Backs the recommend screen: it logs a view event when created and forwards copy and share
 * actions to the invite-link use cases. Each call carries the analytics context from the screen's
 * args. The assisted factory lets the screen pass those args while Hilt injects the other
 * dependencies.
 */
package feature.recommend.ui

import analytics.AnalyticsRepository
import app.recommend.InviteLinkUseCases
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.hilt.ScreenModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch

class RecommendScreenModel @AssistedInject constructor(
  @Assisted private val args: RecommendVoyagerScreen.Args,
  analyticsRepository: AnalyticsRepository,
  private val useCases: InviteLinkUseCases,
) : ScreenModel {
  /**
   * Runs once per model instance, so the view is logged when the model is created rather than on
   * each recomposition.
   */
  init {
    analyticsRepository.logRecommendView(args.analyticsContext)
  }

  fun onCopyInviteLink() {
    // Launched in screenModelScope, so the work is cancelled when Voyager disposes of this model.
    screenModelScope.launch {
      useCases.copyInviteLink(args.analyticsContext)
    }
  }

  fun onShareInviteLink() {
    screenModelScope.launch {
      useCases.shareInviteLink(args.analyticsContext)
    }
  }

  /**
   * Used by RecommendVoyagerScreen through getScreenModel to build the model with its args.
   */
  @AssistedFactory
  interface Factory : ScreenModelFactory {
    fun create(args: RecommendVoyagerScreen.Args): RecommendScreenModel
  }
}
