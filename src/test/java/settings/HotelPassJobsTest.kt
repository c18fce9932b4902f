/*
 * Starts the program signed in as the guest address and checks three things: the hotel-pass
 * welcome dialog shows on the settled screen with the pass dates and the hotel name, the backend
 * records the pass as acknowledged, and pressing okay closes the dialog.
 */
package settings

import com.telridex.app.R
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import start.ProgramStart
import start.click

/** J51 The hotel-pass welcome, from a start signed in as a guest whose pass is not yet acknowledged. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class HotelPassJobsTest {

    private val email = "guest@example.com"
    /**
     * The one-second settle ends each wait once the screen text has stayed the same for a second.
     */
    private val program = ProgramStart(signInEmail = email, outDir = File("target/hotel-pass"), settle = Duration.ofSeconds(1), timeout = Duration.ofSeconds(60), report = ::println)

    @After
    fun stop() = program.stop()

    @Test
    fun welcomeIsShownAndAcknowledged() {
        program.run()
        val welcome = program.application.getString(R.string.hotel_pass_start_ack_dialog_title)
        val screen = program.readScreen()
        listOf(welcome, "1 to 7 December", "Harbour View Hotel").forEach { assertTrue("\"$it\" expected:\n$screen", screen.contains(it)) }
        // This is checked while the dialog is still open, so the backend's acknowledged flag is
        // already set before okay is pressed.
        assertTrue(program.backend.user(email).hotelAcknowledged)
        // The okay label is upper-cased before matching the screen's text.
        program.click(program.application.getString(R.string.okay).uppercase())
        assertFalse(program.readScreen().contains(welcome))
    }
}
