/*
 * Holds a speech-generation response whose only field is the links object, read from the JSON
 * "_links" key.
 */
package speech.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telridex.app.feature_speech.data.remote.dto.SpeechGenerateResponseDto")
data class SpeechGenerateResponseDto(
    @SerialName("_links")
    val links: SpeechGenerateResponseLinksDto)
{
    /**
     * The empty companion lets companion extension functions be declared for this type.
     */
    companion object;
}
