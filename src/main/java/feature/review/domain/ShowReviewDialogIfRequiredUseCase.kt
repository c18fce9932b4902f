/*
 * Decides whether to show a review prompt and, if so, records when it was shown before calling the
 * supplied callback. invoke checks the showReviewPrompt setting first, then canShowReviewPrompt,
 * which reads the settings again; only when both pass does it write the current launch count and
 * time, so the next check counts from this prompt.
 */
package feature.review.domain

import androidx.datastore.core.DataStore
import app.settings.data.firstValue
import app.settings.model.AppSettings
import java.util.concurrent.TimeUnit
import logging.Logger

class ShowReviewDialogIfRequiredUseCase(private val dataStore: DataStore<AppSettings>) {

    private suspend fun canShowReviewPrompt(): Boolean {
        val settings = dataStore.firstValue()
        // Both gaps must pass: with launchCount 10 and 8 at the last prompt, 2 launches is below
        // 3, so no prompt whatever the day count.
        val numLaunchesSinceLastReviewPrompt = settings.launchCount.toUInt() - settings.launchCountAtLastReviewPrompt.toUInt()
        val daysSinceLastReviewPrompt = TimeUnit.MILLISECONDS.toDays((System.currentTimeMillis().toULong() - settings.timestampAtLastReviewPrompt).toLong())

        Logger.debug("Num launches since last review: $numLaunchesSinceLastReviewPrompt")
        Logger.debug("Days since last review: $daysSinceLastReviewPrompt")

        if (numLaunchesSinceLastReviewPrompt < 3u) return false
        if (daysSinceLastReviewPrompt < 6L) return false

        return true
    }

    companion object {
        const val MAX_PROMPTS = 8
    }

    suspend operator fun invoke(onShowReviewPrompt: () -> Unit) {
        if (!dataStore.firstValue().showReviewPrompt) {
            Logger.debug("Reviews are disabled")
            return // don't show review prompt if disabled in setting
        }

        if (!canShowReviewPrompt()) {
            Logger.debug("Should not show review prompt")
            return
        }

        Logger.debug("Review prompt can be shown")

        // Saved before the callback runs, so this prompt counts even if the callback throws.
        dataStore.updateData {
            it.copy(
                launchCountAtLastReviewPrompt = it.launchCount,
                timestampAtLastReviewPrompt = System.currentTimeMillis().toULong()
            )
        }

        onShowReviewPrompt()
    }

}
