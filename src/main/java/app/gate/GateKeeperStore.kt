/*
 * Keeps GateKeeper flags per app id in concurrent maps. Each set call replaces that app's whole
 * map, and reads return a new list copied from it.
 */
package app.gate

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {

    private val gateKeepers
        = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    fun getGateKeepers(appId: String): List<GateKeeper>? {
        // Null means the app id was never set, while an empty list means it was set empty; list
        // order follows map iteration.
        return gateKeepers[appId]?.let { appGateKeepers ->
            ArrayList<GateKeeper>(appGateKeepers.size).apply {
                for (item in appGateKeepers) {
                    add(item.value)
                }
            }
        }
    }

    fun setGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val map = ConcurrentHashMap<String, GateKeeper>()
        for (gateKeeper in gateKeeperList) {
            // Duplicate names keep the last entry in the list.
            map[gateKeeper.name] = gateKeeper
        }

        gateKeepers[appId] = map
    }
}
