/*
 * Declares, as abstract members, the per-activity injection entry points and the screen-model maps
 * that the voyager-hilt integration reads.
 */
package app.di;

import cafe.adriel.voyager.core.model.ScreenModel;
import cafe.adriel.voyager.hilt.ScreenModelEntryPoint;
import cafe.adriel.voyager.hilt.ScreenModelFactory;

import com.telridex.app.feature_auth.ui.twitter.TwitterAuthActivity;
import com.telridex.app.feature_main.ui.MainActivity;
import com.telridex.app.feature_notifications.ui.NotificationActionHandlerActivity;

import java.util.Map;

import javax.inject.Provider;

/**
 * One per activity. Injects the activities and hands the screen models and their factories to
 * the voyager-hilt lookup.
 */
public abstract class ActivityComponent implements ScreenModelEntryPoint {
  public abstract void injectMainActivity(MainActivity activity);

  /**
   * The values are Providers keyed by class, so a model is created only when the lookup calls get
   * on its provider.
   */
  @Override
  public abstract Map<Class<? extends ScreenModel>, Provider<ScreenModel>> screenModels();

  public abstract void injectNotificationActionHandlerActivity(NotificationActionHandlerActivity activity);

  public abstract void injectTwitterAuthActivity(TwitterAuthActivity activity);

  /**
   * Factories are keyed by their class, in the same way as the models above.
   */
  @Override
  public abstract Map<Class<? extends ScreenModelFactory>, Provider<ScreenModelFactory>> screenModelFactories();
}
