/*
 * Turns the two known haptic types into view haptic feedback: confirm plays the long-press effect,
 * reject plays the text-handle-move effect, and any other value does nothing.
 */
package app.haptic

import android.view.HapticFeedbackConstants
import android.view.View

class HapticFeedbackView constructor(view: View) : HapticFeedback {
  private val view: View

  init {
    this.view = view
  }

  public override fun performFeedback(hapticFeedbackType: HapticType) {
    if (hapticFeedbackType == HapticType.confirmValue) {
      view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    } else if (hapticFeedbackType == HapticType.rejectValue) {
      view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
    }
  }
}
