package app.topics

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import start.ProgramStart
import start.assertShows
import start.back
import start.click
import start.nodes
import start.type
import start.views

/** J46 membership's account parts: restore, the legal links, country, e-mail change and account switch, and help. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class MembershipAccountTest {

    private val program = ProgramStart(signInEmail = "reader@example.com", outDir = File("target/membership-account"), settle = Duration.ofSeconds(1), timeout = Duration.ofSeconds(20), report = ::println)

    @After
    fun stop() = program.stop()

    /** Clicks the button at the end of the membership row titled [title]. */
    private fun clickRowButton(title: String) {
        val label = program.nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title } }
        val y = label.boundsInRoot.center.y
        val button = program.nodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null && y in it.boundsInRoot.top..it.boundsInRoot.bottom && it.boundsInRoot.left > label.boundsInRoot.right }
        button.config[SemanticsActions.OnClick].action?.invoke()
        program.runUntilSettled()
    }

    /** The views of the dialogs on screen (the country picker is a view dialog). */
    private fun dialogViews(): List<View> = program.views(program.windows().drop(1))

    @Test
    fun restoreLegalCountryEmailAndHelp() {
        program.run()
        val user = program.backend.user("reader@example.com")
        program.click("Settings")
        program.click("Membership")

        // Restore: billing holds no purchase, so nothing is restored and the plan stays.
        program.click("Restore previous purchase")
        program.assertShows("No previous purchase found")
        assertEquals("basic", user.planId)

        // The terms link opens the legal page.
        program.click("Terms and conditions apply")
        program.assertShows("Terms and conditions")
        program.back()

        // Country: picked in the country dialog, stored at the backend and shown with the user as the backend has
        // it now, whose membership was bought through Optus meanwhile.
        user.purchaseMethod = "optus"
        clickRowButton("Location")
        (dialogViews().first { it is EditText } as EditText).setText("Zealand")
        program.runUntilSettled()
        var row: View? = dialogViews().first { it is TextView && it.text.toString() == "New Zealand" }
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
        program.runUntilSettled()
        assertEquals("NZ", user.country)
        program.assertShows("New Zealand")

        // E-mail: a free address is changed at the backend.
        clickRowButton("Email")
        program.type("reader2@example.com")
        program.click("OK")
        assertEquals("reader2@example.com", user.email)
        program.assertShows("reader2@example.com")

        // Help: the Optus banner opens Optus's help page.
        program.click("Your membership is managed by Optus.")
        assertEquals("https://subhub.optus.com.au/help", program.startRequestedActivities().single().data.toString())

        // An address that another account holds (signed up on another device) offers to switch to it, which signs in
        // there with an e-mailed code.
        program.signIn("editor@example.com")
        val mails = program.backend.outbox.size
        clickRowButton("Email")
        program.type("editor@example.com")
        program.click("OK")
        program.assertShows("Switch account?")
        program.click("Yes")
        val mail = program.backend.outbox.drop(mails).single()
        assertEquals("editor@example.com", mail.email)
        program.type(mail.code)
        program.click("Settings")
        program.click("Membership")
        program.assertShows("editor@example.com")
    }
}
