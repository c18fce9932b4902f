/*
 * Models four attribution states; DIRECT and INDIRECT both count as attributed, and DISABLED and
 * UNATTRIBUTED do not.
 */
package app.attribution

enum class AttributionType {

    DIRECT,
    INDIRECT,
    UNATTRIBUTED,
    DISABLED;

    val isUnattributed get() = this == UNATTRIBUTED
    val isDirect get() = this == DIRECT
    val isIndirect get() = this == INDIRECT
    val isDisabled get() = this == DISABLED
    val isAttributed get() = isDirect || isIndirect

    companion object {
        fun fromValue(value: String?): AttributionType {
            // Names match case-insensitively, so "direct" yields DIRECT; null or unknown text
            // yields UNATTRIBUTED.
            return values().find { it.name.equals(value, ignoreCase = true) } ?: UNATTRIBUTED
        }
    }

}
