/*
 * Named boolean flag, stored by name inside GateKeeperStore.
 */
package app.gate

data class GateKeeper(val name: String, val value: Boolean)
