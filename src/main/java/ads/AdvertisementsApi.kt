/*
 * Sends advertisement requests through ApiService: a GET on the advertisements link, decoded into
 * AdvertisementsResponseDto, and POSTs to the per-id clicked and viewed links. Every request goes
 * through api.setup with EmptyBody, and its response is read with Ktor's body().
 */
package ads

import advertisement.AdvertisementsResponseDto
import app.request.EmptyBody
import com.telridex.app.core.api.ApiService
import io.ktor.client.call.body
import io.ktor.http.HttpMethod

public class AdvertisementsApi(private val api: ApiService) {

    public suspend fun fetchAdvertisements(): AdvertisementsResponseDto {
        return api.setup(method = HttpMethod.Get, url = Advertisements, EmptyBody).body()
    }

    public suspend fun markAdvertisementClicked(id: String) {
        api.setup(method = HttpMethod.Post, url = AdvertisementClicked(id), EmptyBody).body<Unit>()
    }

    public suspend fun markAdvertisementViewed(id: String) {
        api.setup(method = HttpMethod.Post, url = AdvertisementViewed(id), EmptyBody).body<Unit>()
    }
}
