/*
 * Holds a process-wide flag that starts false and is set true by enable().
 */
package app.flags

object FeatureGate {
    private val TAG = FeatureGate::class.java.canonicalName
    private var enabled = false

    @JvmStatic
    fun enable() {
        enabled = true
    }
}
