package app.referral.remote

import app.api.request.EmptyBody
import app.api.request.PayloadBody
import app.referral.dto.ContactDto
import app.referral.dto.ReferralInvitesDto
import com.telridex.app.core.api.ApiService
import io.ktor.client.call.body
import io.ktor.http.HttpMethod

class ReferralApi(
  private val api: ApiService
) {

  /**
   * GET and POST share ReferralInvitesSpec; only the HTTP method separates fetching the list from
   * sending an invite.
   */
  suspend fun getInvites(): ReferralInvitesDto =
    api.call(HttpMethod.Get, ReferralInvitesSpec, EmptyBody).body()

  suspend fun requestMoreInvites() {
    // Sends a null payload rather than EmptyBody. body<Unit>() reads the response without parsing
    // any content.
    api.call(HttpMethod.Post, ReferralInvitesExtendSpec, PayloadBody(null)).body<Unit>()
  }

  suspend fun sendInvite(contact: ContactDto) {
    api.call(HttpMethod.Post, ReferralInvitesSpec, PayloadBody(contact)).body<Unit>()
  }
}
