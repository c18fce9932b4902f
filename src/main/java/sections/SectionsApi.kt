/*
 * Wraps ApiService requests for section data: the three fetch methods send GET requests with empty
 * bodies and decode each reply into their DTO, while saveSectionSequence posts its DTO as JSON to
 * the same endpoint that fetchSectionSequences reads.
 */
package sections

import app.section.dto.SectionsResponseDto
import com.telridex.app.core.api.ApiService
import io.ktor.client.call.body
import io.ktor.http.HttpMethod
import pribeza.PribeZaResponseDto
import app.request.EmptyBody
import app.request.JsonBody
import section.sequence.dto.SectionSequenceResponseDto
import section.sequence.dto.SectionSequenceSaveDto

class SectionsApi(private val api: ApiService) {

    suspend fun fetchPribeZaSections(): PribeZaResponseDto =
        api.setup(HttpMethod.Get, PribeZaSection, EmptyBody).body()

    suspend fun fetchSectionSequences(): SectionSequenceResponseDto =
        api.setup(HttpMethod.Get, SectionSequenceSection, EmptyBody).body()

    suspend fun fetchSections(): SectionsResponseDto =
        api.setup(HttpMethod.Get, SectionsSection, EmptyBody).body()

    suspend fun saveSectionSequence(data: SectionSequenceSaveDto) {
        // Reading the body as Unit discards any response content.
        api.setup(HttpMethod.Post, SectionSequenceSection, JsonBody(data)).body<Unit>()
    }

}
