/*
 * Three-way toggle state; isActive counts both Enabled and PartiallyEnabled as active.
 */
package filter

enum class ToggleState {

    Disabled,
    Enabled,
    PartiallyEnabled;

    fun isActive(): Boolean = when(this) {
        Enabled, PartiallyEnabled -> true
        Disabled -> false
    }

}
