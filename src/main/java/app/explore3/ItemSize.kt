/*
 * Turns the size string into one of two sealed size objects, each keeping its original string in
 * value.
 */
package app.explore3

sealed class ItemSize(val value: String) {
    object Regular : ItemSize("regular")
    object Large : ItemSize("large")

    companion object {
        // Unrecognized values fall back to Regular.
        fun fromValue(value: String): ItemSize {
            return when (value) {
                "large" -> Large
                else -> Regular
            }
        }
    }
}
