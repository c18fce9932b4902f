package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;

/** Lives as long as an activity across configuration changes; builds its activity components. */
public abstract class ActivityRetainedComponent {
  public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

  public abstract ActivityComponentBuilder activityComponentBuilder();
}
