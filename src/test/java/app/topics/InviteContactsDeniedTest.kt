/*
 * Drives the app under Robolectric to the invite-contacts screen and answers its READ_CONTACTS
 * request with a denial twice, first while a rationale is due and then when none is. Each request
 * is taken from the shadow activity, and the result goes back to the activity with that request's
 * own code. The program is then settled and its screen text read, so the calls must run in this
 * order: run, navigation clicks, request, result, settle, read.
 */
package app.topics

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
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
import start.back
import start.click

/** J49 without the READ_CONTACTS permission: the invite-contacts screen offers the app's settings. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class InviteContactsDeniedTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own program, which the After
     * method stops.
     */
    private val program = ProgramStart(signInEmail = "reader@example.com", outDir = File("target/contacts-denied"), settle = Duration.ofSeconds(1), timeout = Duration.ofSeconds(20), report = ::println)

    @After
    fun stop() = program.stop()

    @Test
    fun withoutThePermissionItOffersTheAppSettings() {
        program.run()
        program.click("Settings")
        program.click("Referrals")
        program.click("Invite contacts")
        // The screen asks for READ_CONTACTS; the person denies it, after which Android would show a rationale.
        val request = shadowOf(program.activity).lastRequestedPermission
        // Exactly one permission must have been asked for, and this request's code is reused below
        // so the screen receives the answer to its own request.
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), request.requestedPermissions.toList())
        // Set before the result arrives, so the screen sees a denial for which Android would still
        // show a rationale.
        shadowOf(program.application.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true)
        @Suppress("DEPRECATION")
        program.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        program.runUntilSettled()
        val screen = program.readScreen()
        assertTrue(screen, screen.contains("Allow access to your contacts to invite them."))
        program.click("Open app settings")
        // Drains every queued started activity until the queue gives null, so the settings intent
        // is found among any others.
        val started = generateSequence { shadowOf(program.application).nextStartedActivity }.toList()
        assertTrue(started.toString(), started.any { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS })

        // Denied for good, Android refuses the next request at once, with no dialog and no rationale:
        // the screen opened again still offers the settings.
        program.back()
        // Now no rationale is due, so the second denial looks like one Android made without
        // asking.
        shadowOf(program.application.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, false)
        program.click("Invite contacts")
        val again = shadowOf(program.activity).lastRequestedPermission
        @Suppress("DEPRECATION")
        program.activity.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        program.runUntilSettled()
        assertTrue(program.readScreen(), program.readScreen().contains("Allow access to your contacts to invite them."))
    }
}
