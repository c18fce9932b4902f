/*
 * Launches a system share chooser with a plain-text message made of the recommend text and the
 * current user's referral URL. It then logs a recommend-complete event for the given analytics
 * context.
 */
package app.recommend

import analytics.AnalyticsRepository
import android.app.Application
import android.content.Intent
import app.main.usecases.StartActivityUseCase
import app.navigation6.AnalyticsContext
import app.user.repository.UserRepository
import com.telridex.app.R

class ShareInviteLinkUseCase(
	private val app: Application,
	private val userRepository: UserRepository,
	private val analyticsRepository: AnalyticsRepository,
	private val startActivity: StartActivityUseCase,
) {
	suspend operator fun invoke(analyticsContext: AnalyticsContext) {
		startActivity.startActivity(
			Intent.createChooser(
				Intent().apply {
					type = "text/plain"
					action = Intent.ACTION_SEND
					putExtra(Intent.EXTRA_TITLE, app.getString(R.string.recommend_title))
					putExtra(Intent.EXTRA_USER, "readerapp")
					// A missing user or referral URL leaves only the recommend text, followed by a
					// trailing space.
					putExtra(
						Intent.EXTRA_TEXT,
						"${app.getString(R.string.recommend_text)} " +
							userRepository.currentState.user?.referralUrl?.value.orEmpty()
					)
				},
				app.getString(R.string.share_via),
			)
		)
		// Logged after startActivity returns; no result from the chooser is read here.
		analyticsRepository.logRecommendComplete(analyticsContext)
	}
}
