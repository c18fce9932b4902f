/*
 * Relative URL with rel androidPlans, passing additionalPlans as a list template parameter.
 */
package membership

import app.link.RelativeUrl

internal class AndroidPlansRequest(
    additionalPlans: List<String>
) : RelativeUrl(
    rel = "androidPlans",
    templateListParams = mapOf(
        "additionalPlans" to additionalPlans
    )
)
