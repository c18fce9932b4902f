/*
 * One shared target for the "followedAuthorIds" link relation, which passes no template
 * parameters.
 */
package app.authors.remote

import app.link.RelativeUrl

object FollowedAuthorIdsRequest : RelativeUrl(rel = "followedAuthorIds")
