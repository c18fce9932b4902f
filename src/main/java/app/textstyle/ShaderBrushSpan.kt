/*
 * Paints text with a Compose shader brush: a caller sets the drawing size, and each paint update
 * builds the brush's shader for that size and applies the stored alpha.
 */
package app.textstyle

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush

import app.textpaint.setAlpha

public class ShaderBrushSpan constructor(shaderBrush: ShaderBrush, alpha: Float) : CharacterStyle(),
    UpdateAppearance {
  private val shaderBrush: ShaderBrush

  private var size: Size? = null

  private val alpha: Float

  init {
    this.shaderBrush = shaderBrush
    this.alpha = alpha
  }

  /**
   * Sets the size used to create the shader of [shaderBrush].
   */
  public fun setSize(size: Size?) {
    this.size = size
  }

  public override fun updateDrawState(textPainter: TextPaint?) {
    textPainter?.run {
      // Until a size is set, the paint keeps its existing shader, but the alpha is still applied.
      size?.also { size ->
        shader = shaderBrush.createShader(size)
      }

      setAlpha(this@ShaderBrushSpan.alpha)
    }
  }
}
