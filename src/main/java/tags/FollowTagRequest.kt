package tags

import app.link.RelativeUrl

/**
 * One path serves follow and unfollow; TagApi chooses POST or DELETE.
 */
class FollowTagRequest(id: String) : RelativeUrl(path = "followTag", params = mapOf("id" to id))
