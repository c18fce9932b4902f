package membership

import app.link.RelativeUrl

/**
 * Targets the "androidPlans" path, passing additionalPlans as a template parameter under that key.
 */
internal class AndroidPlansRequest(
    additionalPlans: List<String>
) : RelativeUrl(
    relativeUrl = "androidPlans",
    templateParams = mapOf(
        "additionalPlans" to additionalPlans
    )
)
