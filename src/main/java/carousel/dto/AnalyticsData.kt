package carousel.dto

import kotlinx.serialization.json.JsonObject

/**
 * The free-form `analyticsData` object a shelf or item carries; sent back unchanged with its click.
 */
typealias AnalyticsData = JsonObject
