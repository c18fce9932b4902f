package settings

import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.settings.model.AppStartupTab
import app.settings.model.AppTheme
import com.telridex.app.R
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
import start.drag
import start.nodes
import start.pageHtml
import start.type

/** The Settings tab's jobs from one signed-in start of the program, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class SettingsJobsTest {

    private val email = "reader@example.com"
    private val program = ProgramStart(signInEmail = email, outDir = File("target/settings"), settle = Duration.ofSeconds(1), timeout = Duration.ofSeconds(60), report = ::println)

    @After
    fun stop() = program.stop()

    private fun text(id: Int) = program.application.getString(id)

    /** The reorder screen's reset button: the top bar's button with an icon and no text. */
    private fun resetButton(): SemanticsNode {
        fun SemanticsNode.labelled(): Boolean = config.getOrNull(SemanticsProperties.Text) != null ||
            config.getOrNull(SemanticsProperties.ContentDescription) != null || children.any { it.labelled() }
        return program.nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && !it.labelled() }.maxBy { it.boundsInRoot.right }
    }

    @Test
    fun settingsJobs() {
        program.run()
        program.click("Settings")

        // J34 Theme: stored and applied.
        program.row(R.string.app_theme)
        program.click("Dark")
        assertEquals(AppTheme.Dark, program.stored().theme)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // J35 Start-up tab: stored (home opens on it at the next start, below).
        program.row(R.string.initial_tab)
        program.clickLast("Explore")
        assertEquals(AppStartupTab.Explore, program.stored().startupTab)

        // J38 Reorder sections: a drag saves the order at the backend, For You follows it, reset restores the default.
        program.row(R.string.settings_reorder_sections)
        program.drag("World", 400f)
        assertEquals(listOf("s2", "s3", "s1"), program.backend.user(email).sectionOrder)
        program.back()
        program.click("For You")
        val tabs = program.readScreen().lines()
        assertEquals(listOf("Business", "Science", "World"), tabs.take(3))
        program.click("Settings")
        program.row(R.string.settings_reorder_sections)
        resetButton().config[SemanticsActions.OnClick].action!!.invoke()
        program.runUntilSettled()
        program.clickLast(text(R.string.reset))
        assertEquals(listOf("s1", "s2", "s3"), program.backend.user(email).sectionOrder)
        assertEquals(listOf("World", "Business", "Science"), program.readScreen().lines().take(3))
        program.back()

        // J39 Legal pages: the raw HTML in a WebView.
        for ((id, heading) in listOf(R.string.settings_privacy_policy to "Privacy policy", R.string.settings_terms_conditions to "Terms and conditions", R.string.settings_faq to "FAQ")) {
            program.row(id)
            assertTrue(program.pageHtml(), program.pageHtml().contains("<h1>$heading</h1>"))
            program.back()
        }

        // J40 About, with its recommend button.
        program.row(R.string.settings_about)
        program.assertShows("Version 7.2.4")
        program.click(text(R.string.recommend))
        program.assertShows(text(R.string.recommend_message))
        program.back()
        program.back()

        // J41 Contact us: an empty message is refused; a message reaches the backend.
        program.row(R.string.settings_contact_us)
        program.click(text(R.string.feedback_send))
        program.assertShows(text(R.string.feedback_text_not_provided))
        program.type("The crossword is missing", 1)
        program.click(text(R.string.feedback_send))
        assertTrue(program.backend.events.toString(), program.backend.events.any { it.toString().contains("The crossword is missing") })
        assertFalse("the form closes once sent", program.readScreen().contains(text(R.string.your_email)))

        // J42 Gift: the user's gift URL in a Custom Tab.
        program.row(R.string.settings_gift)
        val tab = shadowOf(program.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertTrue(tab.dataString, tab.dataString!!.startsWith(program.backend.baseUrl + "web/gift"))

        // Next start: home opens on the stored start-up tab; the settings are kept.
        program.relaunch()
        program.assertShows("Read the morning edition")
        program.click("Settings")
        program.assertShows("Dark", "Explore")

        // J37 Sign out: the token is cleared and sign-in shows.
        program.row(R.string.sign_out)
        program.clickLast(text(R.string.sign_out))
        assertNull(program.stored().authToken)
        program.assertShows(text(R.string.log_in_top_header))
    }
}
