package settings

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telridex.app.R
import com.telridex.app.feature_background.receiver.InklBroadcastReceiver
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import start.ProgramStart

/** What the program does on its own from a signed-in start: ping, analytics, crash-reporter user, the alarms and their receiver. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class BackgroundJobsTest {
    private val email = "reader@example.com"
    private val program = ProgramStart(signInEmail = email, outDir = File("target/background"), settle = Duration.ofSeconds(1), timeout = Duration.ofSeconds(60), report = ::println)

    @After
    fun stop() = program.stop()

    @Test
    fun backgroundJobs() {
        program.run()

        // J57 Ping while signed in.
        assertTrue(program.backend.user(email).lastPing > 0)

        // J56 Analytics: the events reach the backend's analytics route.
        assertTrue(program.backend.events.toString(), program.backend.events.any { it.toString().contains("\"event_name\":\"bottom-banner.view\"") })

        // J58 The crash reporter knows the signed-in user.
        val crashlytics = FirebaseCrashlytics.getInstance()
        assertEquals("1", crashlytics.userId)
        assertEquals(email, crashlytics.customKeys["email"])

        // J54, J55 Both alarms are scheduled at start.
        val alarms = shadowOf(program.application.getSystemService(AlarmManager::class.java)).scheduledAlarms
        val byAction = alarms.associateBy { shadowOf(it.operation).savedIntent.action }
        assertEquals(setOf(InklBroadcastReceiver.ACTION_MORNING_EDITION_NOTIFICATION, InklBroadcastReceiver.ACTION_BACKGROUND_REFRESH), byAction.keys)

        // J54 The morning-edition alarm posts the notification of the backend's edition.
        byAction.getValue(InklBroadcastReceiver.ACTION_MORNING_EDITION_NOTIFICATION).operation!!.send()
        program.runUntilSettled()
        val posted = shadowOf(program.application.getSystemService(NotificationManager::class.java)).allNotifications
        val notification = posted.single()
        assertEquals(program.application.getString(R.string.tme_notification_title), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("tmeNotification", notification.channelId)

        // J55 The refresh alarm refreshes the cached state while the app's process is in the background.
        val activityManager = program.application.getSystemService(ActivityManager::class.java)
        shadowOf(activityManager).setProcesses(listOf(ActivityManager.RunningAppProcessInfo(program.application.packageName, 1, arrayOf(program.application.packageName)).apply {
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }))
        val userCalls = program.backend.requests.count { it == "GET user" }
        byAction.getValue(InklBroadcastReceiver.ACTION_BACKGROUND_REFRESH).operation!!.send()
        program.runUntilSettled()
        assertTrue(program.backend.requests.toString(), program.backend.requests.count { it == "GET user" } > userCalls)
    }
}
