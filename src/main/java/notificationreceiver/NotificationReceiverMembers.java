/*
 * Static member injectors: each method takes a receiver instance and one dependency and stores it
 * through the receiver's setter, so a component can fill the receiver's fields one at a time.
 */
package notificationreceiver;

import com.telridex.app.feature_notifications.background.NotificationActionBroadcastReceiver;

/** Sets NotificationActionBroadcastReceiver's injected properties. */
public final class NotificationReceiverMembers {
  private NotificationReceiverMembers() {
  }

  public static void injectBundleArgsDeserializer(NotificationActionBroadcastReceiver instance, app.args.BundleArgsDeserializer bundleArgsDeserializer) {
    instance.setBundleArgsDeserializer(bundleArgsDeserializer);
  }

  public static void injectWorkerArgsSerializer(NotificationActionBroadcastReceiver instance, app.args.WorkDataSerializer workerArgsSerializer) {
    instance.setWorkerArgsSerializer(workerArgsSerializer);
  }
}
