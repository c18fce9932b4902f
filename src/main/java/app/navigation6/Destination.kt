package app.navigation6

import kotlinx.serialization.json.JsonElement

sealed class Destination(val name: String) {
    class SimpleDestination(name: String) : Destination(name)
    class DataDestination(name: String, val data: JsonElement) : Destination(name)
    /**
     * Defaults give an empty AnalyticsContext and no extra arguments; null means no context.
     */
    class ArgsDestination(
        name: String,
        val data: AnalyticsContext? = AnalyticsContext(),
        val extraArgs: Map<String, JsonElement> = mapOf()
    ) : Destination(name)
}
