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

/**
 * Each call sends through ApiService and decodes the body into the return type.
 */
class SectionsApi(private val api: ApiService) {

    suspend fun fetchPribeZaSections(): PribeZaResponseDto =
        api.send(HttpMethod.Get, PribeZaSection, EmptyBody).body()

    suspend fun fetchSectionSequences(): SectionSequenceResponseDto =
        api.send(HttpMethod.Get, SectionSequenceSection, EmptyBody).body()

    suspend fun fetchSections(): SectionsResponseDto =
        api.send(HttpMethod.Get, SectionsSection, EmptyBody).body()

    suspend fun saveSectionSequence(data: SectionSequenceSaveDto) {
        // The body is read as Unit, so no payload is decoded from the save response.
        api.send(HttpMethod.Post, SectionSequenceSection, JsonBody(data)).body<Unit>()
    }

}
