package backgroundreceiver;

import com.telridex.app.feature_background.receiver.InklBroadcastReceiver;

import kotlinx.coroutines.CoroutineScope;

/** Sets InklBroadcastReceiver's injected properties. */
public final class InklBroadcastReceiverMembers {
  private InklBroadcastReceiverMembers() {
  }

  public static void injectCoroutineScope(InklBroadcastReceiver instance, CoroutineScope coroutineScope) {
    instance.setCoroutineScope(coroutineScope);
  }

  public static void injectAlarmUseCases(InklBroadcastReceiver instance, app.alarm.AlarmSchedules alarmUseCases) {
    instance.setAlarmSchedules(alarmUseCases);
  }

  public static void injectBackgroundTasks(InklBroadcastReceiver instance, app.background.RefreshDependencies backgroundTasks) {
    instance.setRefreshDependencies(backgroundTasks);
  }
}
