/*
 * Wraps ApiService calls for the referral invite endpoints: one GET reads the invite list, and two
 * POSTs either ask for more invites or send one to a contact.
 */
package app.referral.remote

import app.request.EmptyBody
import app.request.JsonBody
import app.referral.dto.ContactDto
import app.referral.dto.ReferralInvitesDto
import com.telridex.app.core.api.ApiService
import io.ktor.client.call.body
import io.ktor.http.HttpMethod

class ReferralApi(
  private val api: ApiService
) {

  suspend fun getInvites(): ReferralInvitesDto =
    api.setup(HttpMethod.Get, ReferralInvitesSpec, EmptyBody).body()

  suspend fun requestMoreInvites() {
    api.setup(HttpMethod.Post, ReferralInvitesExtendSpec, JsonBody(null)).body<Unit>()
  }

  suspend fun sendInvite(contact: ContactDto) {
    // Shares the invite-list path with getInvites; the POST method and contact body make it a
    // send.
    api.setup(HttpMethod.Post, ReferralInvitesSpec, JsonBody(contact)).body<Unit>()
  }
}
