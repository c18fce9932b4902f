/*
 * Targets the "followAuthor" link relation, with the author id as its "id" template parameter.
 */
package app.authors.remote

import app.link.RelativeUrl

class FollowAuthorRequest(id: String) :
        RelativeUrl(rel = "followAuthor", templateParams = mapOf("id" to id))
