/*
 * Exposes the app-wide accessors and injection methods as abstract members. It implements the
 * notification extension's entry point by forwarding its three getters to those accessors.
 */
package app.di;

import com.telridex.app.MainApplication;
import com.telridex.app.feature_background.receiver.InklBroadcastReceiver;
import com.telridex.app.feature_notifications.background.NotificationActionBroadcastReceiver;
import com.telridex.app.feature_notifications.ui.NotificationServiceExtension;

import kotlinx.coroutines.CoroutineScope;

/**
 * The application-wide component built by {@link AppComponent#builder()}. It also serves as the
 * push-notification service extension's entry point.
 */
public abstract class SingletonComponent implements NotificationServiceExtension.EntryPoint {
  /**
   * Service components are built from here, and PlaybackService is injected through them.
   */
  public abstract ServiceComponentBuilder serviceComponentBuilder();

  public abstract CoroutineScope coroutineScope();

  public abstract app.notifications2.PushNotificationShownUseCase pushNotificationShownUseCase();

  public abstract void injectMainApplication(MainApplication application);

  public abstract void injectInklBroadcastReceiver(InklBroadcastReceiver receiver);

  public abstract app.args.ArgsIntentFactory argsIntentFactory();

  /**
   * Activity-retained components are built starting here, and activity components are built
   * through them.
   */
  public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

  public abstract void injectNotificationActionBroadcastReceiver(NotificationActionBroadcastReceiver receiver);

  /**
   * Each entry-point getter just returns its accessor, so the extension sees exactly what the
   * component supplies; nothing is cached here.
   */
  @Override
  public CoroutineScope getAppScope() {
    return coroutineScope();
  }

  @Override
  public app.args.ArgsIntentFactory getIntentFactory() {
    return argsIntentFactory();
  }

  @Override
  public app.notifications2.PushNotificationShownUseCase getReporter() {
    return pushNotificationShownUseCase();
  }
}
