/*
 * Flips whether a tag is followed by reading the current state, then adding or removing the tag id
 * and logging the new state to analytics. Failures are logged and swallowed, except cancellation.
 */
package app.tags.actions

import analytics.AnalyticsRepository
import app.navigation6.AnalyticsContext
import java.util.concurrent.CancellationException
import logging.Logger
import feature.tags.data.TagRepository
import tagmodel.Tag

class ToggleTagFollowUseCase(
    private val tagRepository: TagRepository,
    private val analyticsRepository: AnalyticsRepository,
) {

    suspend fun toggleFollow(tag: Tag, analyticsContext: AnalyticsContext) {
        val tagId = tag.id
        try {
            val followed = tagRepository.isFollowed(tag)
            if (followed) {
                tagRepository.removeFollowedTag(tagId)
            } else {
                tagRepository.addFollowedTag(tagId)
            }
            // followed is the state before the toggle, so !followed is the new one; for example, a
            // followed tag is removed and logged with followed = false.
            analyticsRepository.logTagFollowToggle(
                analyticsContext = analyticsContext,
                tagId = tag.id,
                followed = !followed,
            )
            Logger.info("Successfully toggled article save with id: $tagId")
        } catch (exception: Exception) {
            // Cancellation is rethrown so the coroutine stops rather than being handled as an
            // ordinary failure.
            if (exception is CancellationException) {
                throw exception
            }
            Logger.error(exception, "Failed to toggled article save with id: $tagId")
        }
    }
}
