package app.navigation6

import cs.DestinationData
import cs.ExtraArg

sealed class Destination(val name: String) {
    class SimpleDestination(name: String) : Destination(name)
    class DataDestination(name: String, val data: DestinationData) : Destination(name)
    /**
     * Defaults give an empty AnalyticsContext and no extra arguments.
     */
    class ArgsDestination(
        name: String,
        val data: AnalyticsContext = AnalyticsContext(),
        val extraArgs: Map<String, ExtraArg> = mapOf()
    ) : Destination(name)
}
