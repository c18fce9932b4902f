package notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import com.onesignal.OneSignal
import com.telridex.app.R
import java.io.File
import java.time.Duration
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowToast
import start.ProgramStart
import start.pageHtml

/** J53: push notifications delivered through the push stand-in, from one signed-in start. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class PushNotificationsTest {
    private val email = "reader@example.com"
    private val program = ProgramStart(signInEmail = email, outDir = File("target/push"), settle = Duration.ofSeconds(1), timeout = Duration.ofSeconds(30), report = ::println)

    @After
    fun stop() = program.stop()

    /**
     * Builds an article push's additional data. Each push gets its own notification_id because the
     * shown and opened events are matched on it, as "n1" and "n2".
     */
    private fun articlePush(notificationId: String) = JSONObject(
        """{"type":"article","articleId":"101","notification_id":"$notificationId","article":{"id":"101","title":"Coastal towns plan for higher tides",
        "excerpt":"Councils along the coast agree a shared flood plan.","publisherName":"The Harbour Herald",
        "publisherIconUrl":"${program.backend.baseUrl}images/publisher.png","leadImage":null}}""",
    )

    /**
     * Matches each event's text form by substring, so it depends on the field being written
     * exactly as "action":"<value>", for example "shown" or "opened".
     */
    private fun shownEvents(action: String) = program.backend.events.map { it.toString() }.filter { "\"action\":\"$action\"" in it }

    @Test
    fun pushesAreShownOpenedSharedAndSaved() {
        program.run()
        // The device's push subscription is registered with the backend at start.
        val subscription = OneSignal.User.pushSubscription.id
        // This is checked only after run(), because the subscription is registered at start.
        assertTrue(program.backend.user(email).pushPlayers.contains(subscription))

        // A breaking article push is reported as shown and drawn with its own views, Share and Save.
        val id = OneSignal.Notifications.deliver("p1", "Breaking", "Coastal towns plan for higher tides", articlePush("n1"))!!
        // Settles first so the receipt is posted to the backend before its events are read.
        program.runUntilSettled()
        // A matching event has to name both the push's notification_id and this device's
        // subscription id.
        assertTrue(shownEvents("shown").toString(), shownEvents("shown").any { "\"notification\":\"n1\"" in it && subscription in it })
        val manager = program.application.getSystemService(NotificationManager::class.java)
        val posted = shadowOf(manager).getNotification(id)
        // Applying the expanded RemoteViews into a fresh FrameLayout inflates the layout, so its
        // text can be read and its buttons clicked as on a device.
        val large = posted.bigContentView.apply(program.application, FrameLayout(program.application))
        assertEquals("Councils along the coast agree a shared flood plan.", large.findViewById<TextView>(R.id.notification_large_excerpt_text)!!.text.toString())
        assertEquals("The Harbour Herald", large.findViewById<TextView>(R.id.notification_large_publisher_name)!!.text.toString())

        // Share opens the share sheet with the article; Save saves it at the backend. Each takes the notification away.
        large.findViewById<android.view.View>(R.id.notification_large_share_button)!!.performClick()
        // single() fails unless Share asked for exactly one activity.
        val shared = program.startRequestedActivities().single()
        assertEquals(Intent.ACTION_CHOOSER, shared.action)
        assertTrue(shared.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("101"))
        // A cancelled notification reads back as null.
        assertEquals(null, shadowOf(manager).getNotification(id))
        // The layout inflated earlier still works after the notification is gone, and the backend
        // assertion shows that Save still reaches the backend.
        large.findViewById<android.view.View>(R.id.notification_large_save_button)!!.performClick()
        // Drains whatever Save asked to start, so it cannot be mistaken later for the deep link's
        // activity.
        program.startRequestedActivities()
        assertTrue(program.backend.user(email).saved.contains("101"))
        assertEquals(program.application.getString(R.string.saved), ShadowToast.getTextOfLatestToast())

        // Opening a push is reported and opens its deep link: here, the article.
        val second = OneSignal.Notifications.deliver("p2", "Breaking", "Coastal towns plan for higher tides", articlePush("n2"))!!
        program.runUntilSettled()
        // Sending the content intent stands in for the user tapping the notification.
        shadowOf(manager).getNotification(second).contentIntent.send()
        program.runUntilSettled()
        // Starts the deep link's activity so the pager page can be read.
        program.startRequestedActivities()
        assertTrue(shownEvents("opened").toString(), shownEvents("opened").any { "\"notification\":\"n2\"" in it })
        assertTrue(program.pageHtml(), program.pageHtml().contains("Councils along the coast agreed on Monday"))

        // A push without additional data is shown as it came, and its receipt still reaches analytics.
        val plain = OneSignal.Notifications.deliver("p3", "Hello", "A plain push")!!
        program.runUntilSettled()
        assertEquals("A plain push", shadowOf(manager).getNotification(plain).extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The receive event is found by the push's body text inside it.
        val received = program.backend.events.map { it.toString() }.filter { "push-notification.receive" in it }
        assertTrue(received.toString(), received.any { "A plain push" in it })
    }
}
