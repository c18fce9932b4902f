/*
 * Feedback request body; message is serialized under the JSON key text, while email keeps its
 * name.
 */
package feedback2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telridex.app.feature_feedback.data.remote.dto.FeedbackRequestDto")
data class FeedbackRequestDto(
    val email: String,
    @SerialName("text")
    val message: String
)
