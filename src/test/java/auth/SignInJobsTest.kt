package auth

import com.telridex.app.R
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import start.ProgramStart
import start.click
import start.type

/** The sign-in jobs from one start of the program with no token, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class SignInJobsTest {

    private val program = ProgramStart(outDir = File("target/sign-in"), timeout = Duration.ofSeconds(20), settle = Duration.ofSeconds(1), report = ::println)

    @After
    fun stop() = program.stop()

    private fun text(id: Int, vararg args: Any) = program.application.getString(id, *args)

    private fun assertShows(what: String) {
        repeat(5) {
            if (program.readScreen().contains(what)) return
            program.runUntilSettled()
        }
        assertTrue("screen should show \"$what\", it shows:\n${program.readScreen()}", program.readScreen().contains(what))
    }

    private fun storedToken(): String? =
        File(program.application.filesDir, "datastore/app-settings.json").readText()
            .let { Regex("\"authToken\":\"([^\"]+)\"").find(it)?.groupValues?.get(1) }

    private fun continueWith(email: String) {
        program.type(email)
        program.click(text(R.string.continue_with_email).uppercase())
    }

    @Test
    fun signInByEmailCode() {
        program.run()
        assertShows(text(R.string.log_in_top_header))

        // An empty and a malformed address are refused; no mail goes out.
        program.click(text(R.string.continue_with_email).uppercase())
        assertShows(text(R.string.log_in_email_not_provided))
        continueWith("reader-at-example")
        assertShows(text(R.string.log_in_email_invalid))
        assertTrue(program.backend.outbox.isEmpty())

        // The address gets a code; a wrong code is refused and stores no token.
        continueWith("reader@example.com")
        val mail = program.backend.outbox.single()
        assertEquals("reader@example.com", mail.email)
        assertShows(text(R.string.email_verify_header, "reader@example.com"))
        program.type(if (mail.code == "1111") "2222" else "1111")
        assertShows(text(R.string.verification_code_invalid))
        assertNull(storedToken())

        // The right code stores the token and opens home with the stand-in's articles.
        program.type(mail.code)
        assertShows("Coastal towns plan for higher tides")
        assertNotNull(storedToken())
    }
}
