/*
 * Wraps an int haptic kind; confirm and reject are read from PlatformHapticType on every access.
 */
package app.haptic

@JvmInline
value class HapticType(val value: Int) {
  companion object {
    public val confirmValue: HapticType
      get() = PlatformHapticType.confirmValue

    public val rejectValue: HapticType
      get() = PlatformHapticType.rejectValue
  }
}
