package feedback

import app.link.BaseUrl

/**
 * The "feedback" path that FeedbackApi passes to ApiService as the request target.
 */
object FeedbackSettings : BaseUrl("feedback")
