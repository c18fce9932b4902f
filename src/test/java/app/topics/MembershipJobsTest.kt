package app.topics

import android.Manifest
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import start.ProgramStart
import start.assertShows
import start.back
import start.click
import start.clickLast

/** J46–J49: membership, recommend, referral invites and invite contacts (permission granted), from one start of the program. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class MembershipJobsTest {

    private val email = "reader@example.com"
    private val program = ProgramStart(signInEmail = email, outDir = File("target/membership"), settle = Duration.ofSeconds(1), timeout = Duration.ofSeconds(20), report = ::println)
    private val user get() = program.backend.user(email)
    private val screen get() = program.readScreen()

    @After
    fun stop() = program.stop()

    /** The texts handed to the started activities (a chooser's inner intent included). */
    @Suppress("DEPRECATION")
    private fun sharedTexts(): String = generateSequence { shadowOf(program.application).nextStartedActivity }.joinToString("\n") {
        val inner = it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: it
        "${inner.action} ${inner.getStringExtra(Intent.EXTRA_TEXT)}"
    }

    @Test
    fun membershipRecommendAndInvites() {
        program.run()

        // J46 membership: the backend's plans; billing answers unpaid, so a purchase attempt fails and the plan stays.
        program.click("Settings")
        program.click("Membership")
        program.assertShows("Basic", "Premium monthly")
        program.clickLast("SUBSCRIBE")
        program.assertShows("The purchase did not complete")
        assertEquals("basic", user.planId)
        // A purchase the test reports through billing is verified with the backend, which changes the plan.
        BillingClient.reportPurchaseFromTest(Purchase("""{"productIds":["premium_monthly"],"purchaseToken":"token-1","orderId":"GPA.1","purchaseTime":1}""", ""))
        program.runUntilSettled()
        assertEquals("premium-monthly", user.planId)
        assertEquals("google-play", user.purchaseMethod)
        program.back()

        // J47 recommend: the invite link is copied and shared.
        program.click("Recommend to a friend")
        program.click("/web/refer/")
        val clip = (program.application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertTrue(clip.getItemAt(0).text.toString().endsWith("/web/refer/${user.id}"))
        program.click("SHARE YOUR INVITE LINK")
        assertTrue(sharedTexts().contains("/web/refer/${user.id}"))
        program.back()

        // J48 referral invites: the status from the backend; the link is shared.
        program.click("Referrals")
        program.assertShows("Invite friends", "Invite your friends", "3 invites left", "Send an invite to a friend.")
        program.click("Your invite link")
        assertTrue(sharedTexts().contains("/web/refer/${user.id}"))

        // J49 invite contacts, READ_CONTACTS granted: the device's contacts are listed and each invite lowers the quota.
        shadowOf(program.application).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(DeviceContacts::class.java, "com.android.contacts")
        program.click("Invite contacts")
        program.assertShows("Ann Lee", "Ben Okafor", "Cat Moss")
        program.click("Invite")
        assertEquals(2, user.invitesLeft)
        assertEquals("ann@example.com", user.invites.single().toString().substringAfter("\"email\":\"").substringBefore('"'))
        repeat(2) { program.click("Invite") }
        assertEquals(0, user.invitesLeft)
        program.back()

        // J48: pulled to refresh, the status shows no invites left, and more are asked for.
        program.pullToRefresh()
        program.assertShows("You have used all your invites.")
        program.click("Request more invites")
        assertTrue(user.extensionProcessing)
    }
}

/** The device's address book: three contacts with e-mail addresses. */
class DeviceContacts : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        MatrixCursor(projection).apply {
            listOf("Ann Lee" to "ann@example.com", "Ben Okafor" to "ben@example.com", "Cat Moss" to "cat@example.com").forEach { addRow(arrayOf(it.first, it.second)) }
        }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
