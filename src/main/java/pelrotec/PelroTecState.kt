/*
 * Screen state: refresh flag, tag list that starts Blank, and the analytics context passed along
 * when navigating.
 */
package pelrotec

import tagmodel.Tag
import app.navigation6.AnalyticsContext
import core.resource.Resource

data class PelroTecState(
    val isRefreshing: Boolean = false,
    val tagsResource: Resource<List<Tag>> = Resource.Blank(),
    val analyticsContext: AnalyticsContext = AnalyticsContext(),
)
