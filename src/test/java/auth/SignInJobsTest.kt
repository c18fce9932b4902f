package auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.telridex.app.R
import com.telridex.app.feature_auth.ui.twitter.TwitterAuthActivity
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import start.click
import start.nodes
import start.type

/** The sign-in jobs from one start of the program with no token, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class SignInJobsTest {

    private val program = ProgramStart(outDir = File("target/sign-in"), timeout = Duration.ofSeconds(20), settle = Duration.ofSeconds(1), report = ::println)

    @After
    fun stop() {
        LoginManager.signInToken = null
        program.stop()
    }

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

    /** Clicks the [index]th provider button (Google, Facebook, Twitter): the clickable nodes that show no text. */
    private fun clickProvider(index: Int) {
        fun SemanticsNode.showsText(): Boolean = config.getOrNull(SemanticsProperties.Text) != null ||
            config.getOrNull(SemanticsActions.SetText) != null || children.any { it.showsText() }
        val buttons = program.nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && !it.showsText() }
        buttons[index].config[SemanticsActions.OnClick].action!!.invoke()
        program.runUntilSettled()
    }

    private fun assertSignedInAtHome() {
        assertShows("Coastal towns plan for higher tides")
        assertNotNull(storedToken())
    }

    /** The backend ends the session: the next call gets 401, the token goes and sign-in opens with the message. */
    private fun expireSession() {
        program.backend.expireSessions()
        program.open("https://www.reader.example/news/101")
        assertShows(text(R.string.auth_token_error))
        assertShows(text(R.string.log_in_top_header))
        assertNull(storedToken())
    }

    @Test
    fun signInJobs() {
        program.run()
        assertShows(text(R.string.log_in_top_header))

        // E-mail: an empty and a malformed address are refused; no mail goes out.
        program.click(text(R.string.continue_with_email).uppercase())
        assertShows(text(R.string.log_in_email_not_provided))
        continueWith("reader-at-example")
        assertShows(text(R.string.log_in_email_invalid))
        assertTrue(program.backend.outbox.isEmpty())

        // A magic link with an unknown token and a closed Google picker end in their errors.
        program.open("https://www.reader.example/verify/not-a-token")
        assertShows(text(R.string.auth_login_error, "token"))
        clickProvider(0)
        val closed = shadowOf(program.activity).nextStartedActivityForResult
        shadowOf(program.activity).receiveResult(closed.intent, Activity.RESULT_CANCELED, null)
        program.runUntilSettled()
        assertShows(text(R.string.auth_login_error, "google"))
        assertNull(storedToken())

        // The address gets a code; a wrong code is refused; the right one opens home with the stand-in's articles.
        continueWith("reader@example.com")
        val mail = program.backend.outbox.single()
        assertEquals("reader@example.com", mail.email)
        assertShows(text(R.string.email_verify_header, "reader@example.com"))
        program.type(if (mail.code == "1111") "2222" else "1111")
        assertShows(text(R.string.verification_code_invalid))
        assertNull(storedToken())
        program.type(mail.code)
        assertSignedInAtHome()

        // Session expiry, then the mailed magic link signs in.
        expireSession()
        continueWith("reader@example.com")
        program.open("https://www.reader.example/verify/${program.backend.outbox.last().token}")
        assertSignedInAtHome()

        // Google hands back a server auth code for the backend's Google route.
        expireSession()
        clickProvider(0)
        val picker = shadowOf(program.activity).nextStartedActivityForResult
        shadowOf(program.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra(GoogleSignIn.EXTRA_SERVER_AUTH_CODE, "google-code"))
        program.runUntilSettled()
        assertSignedInAtHome()

        // Facebook hands back an access token for the backend's Facebook route.
        expireSession()
        LoginManager.signInToken = "facebook-access-token"
        clickProvider(1)
        assertSignedInAtHome()

        // Twitter's web flow returns to the Twitter activity by the callback deep link.
        expireSession()
        clickProvider(2)
        val started = shadowOf(program.activity).nextStartedActivityForResult
        assertEquals(TwitterAuthActivity::class.java.name, started.intent.component?.className)
        val twitter = Robolectric.buildActivity(TwitterAuthActivity::class.java, started.intent).setup()
        program.runUntilSettled()
        twitter.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("com.acme.app://twitter?oauth_token=tw-token&oauth_verifier=tw-verifier")))
        program.runUntilSettled()
        assertSignedInAtHome()
    }
}
