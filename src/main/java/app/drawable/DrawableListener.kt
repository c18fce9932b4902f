package app.drawable

import android.graphics.drawable.Drawable

/**
 * A listener interface to listen to drawable events.
 */
public interface DrawableListener {
  /**
   * Empty default bodies let implementers override only the events they need.
   */
  public fun onDrawableAdded(drawable: Drawable) {
  }

  public fun onDrawableRemoved(drawable: Drawable) {
  }

  public fun onDrawableChanged(drawable: Drawable) {
  }
}
