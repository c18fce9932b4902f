/*
 * Names the relative "feedback" path that FeedbackApi posts feedback to.
 */
package feedback

import app.link.RelativeUrl

object FeedbackEndpoint : RelativeUrl("feedback")
