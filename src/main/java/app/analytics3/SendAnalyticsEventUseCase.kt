/*
 * Sends one analytics event per navigation destination, stamped with the current time and the
 * signed-in user's id. The payload depends on the destination kind: none, the destination's own
 * data, or its analytics context encoded to JSON with extra arguments layered over it. Failures
 * are logged rather than thrown, except cancellation, which propagates.
 */
package app.analytics3

import app.analytics.remote.AnalyticsEventDataDto
import app.analytics.remote.AnalyticsEventDto
import app.analytics2.AnalyticsApi
import app.navigation6.AnalyticsContext
import app.navigation6.Destination
import app.user.repository.UserRepository
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import timber.log.Timber

class SendAnalyticsEventUseCase(
    private val analyticsApi: AnalyticsApi,
    private val userRepository: UserRepository,
) {
    suspend operator fun invoke(event: Destination) {
        try {
            val data = when (event) {
                is Destination.SimpleDestination -> null
                is Destination.DataDestination -> event.data
                is Destination.ArgsDestination -> {
                    // A missing context is replaced by a default AnalyticsContext, so there is
                    // always an encoded object to merge into.
                    val json = Json.encodeToJsonElement<AnalyticsEventDataDto>((event.data ?: AnalyticsContext()).toDto()).jsonObject
                    // Extra args are merged over the encoded data; JSON nulls are dropped
                    buildJsonObject {
                        (json.entries + event.extraArgs.entries).forEach { (key, value) ->
                            if (value !is JsonNull) {
                                // Because extras come later in the combined list, a same-named key
                                // overwrites the data: {a:1} plus extra {a:2} gives {a:2}. An
                                // extra of null is skipped, so {a:1} plus extra {a:null} stays
                                // {a:1}.
                                put(key, value)
                            }
                        }
                    }
                }
            }
            val user = userRepository.currentState.user
            // Null when no user is signed in, and the event is then sent without a user id.
            val userId = user?.id?.toString()
            val analyticsEvent = AnalyticsEventDto(
                user_id = userId,
                event_time_ms = System.currentTimeMillis(),
                event_name = event.name,
                event_data = data,
            )
            analyticsApi.send(analyticsEvent)
            Timber.i("Successfully sent analytics event: ${event.name}")
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine still stops. Any other failure,
            // including one from the API call, is only logged.
            if (e is CancellationException) {
                throw e
            }
            Timber.e(e, "Failed to send analytics event: ${event.name}")
        }
    }
}
