/*
 * Holds the response links; a missing content link decodes as null because the field has a
 * default.
 */
package speech.remote.dto

import app.api.dto.LinkDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telridex.app.feature_speech.data.remote.dto.SpeechGenerateResponseLinksDto")
data class SpeechGenerateResponseLinksDto(val content: LinkDto? = null)
{
    companion object;
}
