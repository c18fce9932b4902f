/*
 * Builds an ActivityComponent; activity returns the builder, so calls can chain.
 */
package app.di;

import android.app.Activity;

public interface ActivityComponentBuilder {
  ActivityComponentBuilder activity(Activity activity);

  ActivityComponent build();
}
