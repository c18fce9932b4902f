/*
 * Hands the receiver its coroutine scope, alarm schedules and refresh dependencies, one static
 * method per dependency. Each method only forwards its argument to the matching setter, and the
 * methods need no order among themselves.
 */
package backgroundreceiver;

import com.telridex.app.feature_background.receiver.InklBroadcastReceiver;

import kotlinx.coroutines.CoroutineScope;

/** Sets InklBroadcastReceiver's injected properties. */
public final class InklBroadcastReceiverMembers {
  /**
   * Private, so the class is used only through its static methods.
   */
  private InklBroadcastReceiverMembers() {
  }

  public static void injectCoroutineScope(InklBroadcastReceiver instance, CoroutineScope coroutineScope) {
    instance.setCoroutineScope(coroutineScope);
  }

  public static void injectAlarmSchedules(InklBroadcastReceiver instance, app.alarm.AlarmSchedules alarmSchedules) {
    instance.setAlarmSchedules(alarmSchedules);
  }

  public static void injectRefreshDependencies(InklBroadcastReceiver instance, app.background.RefreshDependencies refreshDependencies) {
    instance.setRefreshDependencies(refreshDependencies);
  }
}
