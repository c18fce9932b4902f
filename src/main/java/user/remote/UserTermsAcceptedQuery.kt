/*
 * Relative URL that UserApi posts to when recording that the user accepted the terms.
 */
package user.remote

import app.link.RelativeUrl

object UserTermsAcceptedQuery : RelativeUrl("userTermsAccepted")
