/*
 * Link to the "followTag" relation, with template parameter "id" set to the tag id.
 */
package tags

import app.link.RelativeUrl

class FollowTagRequest(id: String) : RelativeUrl(rel = "followTag", templateParams = mapOf("id" to id))
