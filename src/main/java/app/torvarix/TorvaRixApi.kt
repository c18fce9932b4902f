/*
 * Reads and writes section settings through ApiService, with both calls going to the same
 * endpoint.
 */
package app.torvarix

import app.filters.SectionSettingsPostDto
import app.filters.SectionSettingsResponseDto
import app.request.EmptyBody
import app.request.JsonBody
import com.telridex.app.core.api.ApiService
import io.ktor.client.call.body
import io.ktor.http.HttpMethod

/** Network calls to the `sectionSettings` endpoint. */
class TorvaRixApi(private val api: ApiService) {

    /**
     * Sends a GET with an empty body and turns the response body into SectionSettingsResponseDto
     * through Ktor's body().
     */
    suspend fun getSectionSettings(): SectionSettingsResponseDto {
        val response = api.setup(
            method = HttpMethod.Get,
            url = SectionSettingsEndpoint,
            body = EmptyBody,
        )
        return response.body()
    }

    /**
     * Posts the DTO as a JSON body and reads the response body as Unit, so the call returns
     * nothing.
     */
    suspend fun postSectionSettings(dto: SectionSettingsPostDto) {
        val response = api.setup(
            method = HttpMethod.Post,
            url = SectionSettingsEndpoint,
            body = JsonBody(dto),
        )
        // Just consume the body — discard the unit.
        response.body<Unit>()
    }
}
