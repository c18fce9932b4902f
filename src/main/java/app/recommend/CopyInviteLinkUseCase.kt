/*
 * Copies the current user's referral URL to the system clipboard, labelled with the referral-link
 * string. It then shows a success snackbar and logs a "link-copy" recommend click for the given
 * analytics context.
 */
package app.recommend

import analytics.AnalyticsRepository
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.main.usecases.SnackbarUseCase
import app.navigation6.AnalyticsContext
import models.TextResource
import app.user.repository.UserRepository
import com.telridex.app.R

class CopyInviteLinkUseCase(
	private val app: Application,
	private val userRepository: UserRepository,
	private val analyticsRepository: AnalyticsRepository,
	private val showSnackbar: SnackbarUseCase,
) {
	suspend operator fun invoke(analyticsContext: AnalyticsContext) {
		val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE)
			// Returns before the snackbar and analytics steps when the clipboard service is not a
			// ClipboardManager.
			as? ClipboardManager ?: return
		// A missing user or referral URL gives a clip whose text is null.
		clipboard.setPrimaryClip(
			ClipData.newPlainText(
				app.getString(R.string.inkl_referral_link),
				userRepository.currentState.user?.referralUrl?.value,
			)
		)

		showSnackbar.showSnackbar(
			TextResource.fromResId(R.string.recommend_clipboard_success)
		)

		analyticsRepository.logRecommendClick(analyticsContext, "link-copy")
	}
}
