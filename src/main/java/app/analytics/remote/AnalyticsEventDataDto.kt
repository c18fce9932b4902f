/*
 * Holds the optional details of one analytics event as a kotlinx-serializable record, whose
 * snake_case property names become the JSON keys unchanged.
 */
package app.analytics.remote

import kotlinx.serialization.Serializable

/**
 * Every field is nullable and has no default, so a detail that does not apply is carried as null.
 */
@Serializable
data class AnalyticsEventDataDto(
    val initiator          : String?,
    val list_source        : String?,
    val publisher          : String?,
    val section            : String?,
    val section_index      : Int?,
    val article            : String?,
    val article_index      : Int?,
    val view_type          : String?,
    val parent_article     : String?,
    val ad_id              : String?,
    val ad_index           : Int?,
    val tag                : String?,
    val author             : String?,
    val plan               : String?,
    val query              : String?,
    val size               : Int?,
    val invitable          : Boolean?,
    val promotion          : String?,
    val granted            : Boolean?,
)
