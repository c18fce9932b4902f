package app.haptic

/**
 * Gives haptic feedback of a [HapticType].
 */
interface HapticFeedback {
    fun performFeedback(hapticFeedbackType: HapticType)
}

/**
 * The haptic types this platform knows.
 */
object PlatformHapticType {
    val confirmValue: HapticType = HapticType(0)

    val rejectValue: HapticType = HapticType(1)
}
