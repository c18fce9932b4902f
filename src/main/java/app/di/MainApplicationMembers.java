/*
 * Holds static helpers that each hand one dependency to MainApplication through its matching
 * setter, so injection happens from outside the class. Each helper only forwards its argument to
 * the setter and checks nothing about the value.
 */
package app.di;

import androidx.datastore.core.DataStore;
import androidx.hilt.work.HiltWorkerFactory;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telridex.app.MainApplication;
import com.telridex.app.core.db.InklDatabase;

import kotlinx.coroutines.CoroutineScope;

import timber.log.Timber;

/** Sets MainApplication's injected properties; the application component calls one method per property. */
public final class MainApplicationMembers {
  /**
   * The private constructor keeps the class from being instantiated, since it only groups static
   * methods.
   */
  private MainApplicationMembers() {
  }

  /**
   * Each setter gets exactly what the caller passes, so a null argument would be passed on
   * unchanged.
   */
  public static void injectWorkerFactory(MainApplication instance, HiltWorkerFactory workerFactory) {
    instance.setWorkerFactory(workerFactory);
  }

  public static void injectPushNotificationHandler(MainApplication instance, com.telridex.app.feature_notifications.ui.PushNotificationHandler pushNotificationHandler) {
    instance.setPushNotificationHandler(pushNotificationHandler);
  }

  public static void injectAlarmUseCases(MainApplication instance, app.alarm.AlarmSchedules alarmUseCases) {
    instance.setAlarmUseCases(alarmUseCases);
  }

  public static void injectApplicationScope(MainApplication instance, CoroutineScope applicationScope) {
    instance.setApplicationScope(applicationScope);
  }

  public static void injectSendPingUseCase(MainApplication instance, app.main.usecases.SendPingUseCase sendPingUseCase) {
    instance.setSendPingUseCase(sendPingUseCase);
  }

  public static void injectFirebaseAnalytics(MainApplication instance, FirebaseAnalytics firebaseAnalytics) {
    instance.setFirebaseAnalytics(firebaseAnalytics);
  }

  public static void injectCrashlytics(MainApplication instance, FirebaseCrashlytics crashlytics) {
    instance.setCrashlytics(crashlytics);
  }

  /**
   * The DataStore is typed to AppSettings, so the application reads and writes its settings as
   * that model.
   */
  public static void injectSettingsDataStore(MainApplication instance, DataStore<app.settings.model.AppSettings> settingsDataStore) {
    instance.setSettingsDataStore(settingsDataStore);
  }

  public static void injectDatabase(MainApplication instance, InklDatabase database) {
    instance.setDatabase(database);
  }

  /**
   * Only the Tree instance is handed over; this helper does not plant it.
   */
  public static void injectLogTree(MainApplication instance, Timber.Tree logTree) {
    instance.setLogTree(logTree);
  }

  public static void injectPribeZaChannelSetup(MainApplication instance, app.navigation3.NotificationChannels pribeZaChannelSetup) {
    instance.setPribeZaChannelSetup(pribeZaChannelSetup);
  }
}
