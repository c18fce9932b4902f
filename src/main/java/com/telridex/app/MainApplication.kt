package com.telridex.app

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.alarm.AlarmSchedules
import app.di.AppComponent
import app.di.SingletonComponent
import app.main.usecases.SendPingUseCase
import app.navigation3.NotificationChannels
import app.settings.model.AppSettings
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal
import com.telridex.app.core.db.InklDatabase
import com.telridex.app.feature_notifications.ui.PushNotificationHandler
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The application: holds the process's one object graph, is injected from it, and starts what
 * runs for the whole process (logging, the notification channel, push, the alarms and the ping).
 */
class MainApplication : Application(), Configuration.Provider {

    lateinit var workerFactory: HiltWorkerFactory
    lateinit var pushNotificationHandler: PushNotificationHandler
    lateinit var alarmUseCases: AlarmSchedules
    lateinit var applicationScope: CoroutineScope
    lateinit var sendPingUseCase: SendPingUseCase
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var crashlytics: FirebaseCrashlytics
    lateinit var settingsDataStore: DataStore<AppSettings>
    lateinit var database: InklDatabase
    lateinit var logTree: Timber.Tree
    lateinit var pribeZaChannelSetup: NotificationChannels

    /**
     * The singleton component, built once per process on first use; activities, receivers and
     * services reach it through injection.EntryPointAccessor.
     */
    val component: SingletonComponent by lazy {
        AppComponent.builder().applicationContextModule(ApplicationContextModule(this)).build()
    }

    override fun onCreate() {
        // The default Firebase app (options from the google_* string resources) must exist before
        // the graph hands out FirebaseAnalytics.
        FirebaseApp.initializeApp(this)
        component.injectMainApplication(this)
        super.onCreate()

        Timber.plant(logTree)
        pribeZaChannelSetup.createTmeNotificationChannel()

        OneSignal.initWithContext(this, getString(R.string.onesignal_app_id))
        OneSignal.Notifications.addClickListener(pushNotificationHandler)

        // Both alarms repeat from here on; boot and app updates reschedule the morning edition.
        alarmUseCases.scheduleBackgroundRefreshAlarm.schedule()
        alarmUseCases.schedulePribeZaAlarm.schedule()

        applicationScope.launch { sendPingUseCase() }
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()
}
