package app.drawable

import android.view.View

/**
 * Interface to obtain the [View].
 */
public interface ViewProvider<T> : DrawableListener where T : View? {
  /**
   * T may be nullable, so view can be null.
   */
  public val view: T
}
