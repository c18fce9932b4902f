package app.haptic

import android.view.View

class HapticFeedbackView constructor(view: View) : HapticFeedback {
  private val view: View

  init {
    this.view = view
  }

  /**
   * Types other than confirm and reject produce no feedback; the call does nothing.
   */
  public override fun performFeedback(hapticFeedbackType: HapticType) {
    if (hapticFeedbackType == HapticType.confirmValue) {
      // HapticFeedbackConstants.LONG_PRESS
      view.performHapticFeedback(0)
    } else if (hapticFeedbackType == HapticType.rejectValue) {
      // HapticFeedbackConstants.TEXT_HANDLE_MOVE
      view.performHapticFeedback(9)
    }
  }
}
