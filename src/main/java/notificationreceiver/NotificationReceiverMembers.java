package notificationreceiver;

import com.telridex.app.feature_notifications.background.NotificationActionBroadcastReceiver;

/** Sets NotificationActionBroadcastReceiver's injected properties. */
public final class NotificationReceiverMembers {
  private NotificationReceiverMembers() {
  }

  public static void injectReceivedActionDeserializer(NotificationActionBroadcastReceiver instance, app.args.BundleArgsDeserializer receivedActionDeserializer) {
    instance.setBundleArgsDeserializer(receivedActionDeserializer);
  }

  public static void injectAckArgsIntentFactory(NotificationActionBroadcastReceiver instance, app.args.WorkDataSerializer ackArgsIntentFactory) {
    instance.setWorkerArgsSerializer(ackArgsIntentFactory);
  }
}
