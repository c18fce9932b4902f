package settings

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.featureflags.StringFlag
import app.settings.model.AppEnvironment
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
import start.nodes
import start.pageHtml
import start.scrollTo
import start.type

/** The admins' Settings jobs (feature flags, prompts, crash tests, environment) from one start signed in as an admin. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AdminSettingsJobsTest {

    private val email = "editor@example.com"
    private val program = ProgramStart(signInEmail = email, outDir = File("target/settings-admin"), settle = Duration.ofSeconds(1), timeout = Duration.ofSeconds(60), report = ::println)

    @After
    fun stop() = program.stop()

    private fun text(id: Int) = program.application.getString(id)

    /** Flips the first switch after the label [title] (the one on its row). */
    private fun toggle(title: String) {
        val nodes = program.nodes()
        val label = nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == title } == true }
        val switch = nodes.drop(label).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        program.runUntilSettled()
    }

    private fun prompt(id: Int) {
        program.row(R.string.settings_show_prompts)
        program.click(text(id))
    }

    @Test
    fun adminJobs() {
        program.run()
        program.click("Settings")

        // J43 Feature flags: a boolean flag and a string flag, stored.
        program.row(R.string.feature_flags)
        toggle("Grid layout for the shortcuts tab")
        assertTrue(program.stored().featureFlags.altShortcutsLayout)
        toggle("Default initial view")
        program.click("null")
        toggle("Set to null")
        program.type("explore")
        program.click("Save")
        assertEquals("explore", (program.stored().featureFlags.defaultInitialView as StringFlag.Enabled).value)
        program.back()

        // J50 Review prompt from "show prompts": later keeps it on, "no, thanks" turns it off, rate opens the store page.
        prompt(R.string.review_alert)
        program.assertShows(text(R.string.review_dialog_title))
        program.click(text(R.string.review_later).uppercase())
        assertTrue(program.stored().showReviewPrompt)
        prompt(R.string.review_alert)
        program.click(text(R.string.review_no).uppercase())
        assertFalse(program.stored().showReviewPrompt)
        prompt(R.string.review_alert)
        program.click(text(R.string.review_yes).uppercase())
        assertTrue(shadowOf(program.application).nextStartedActivity.dataString!!.startsWith("market://details"))

        // J51 from "show prompts": the hotel-pass welcome shows and closes.
        prompt(R.string.hotel_pass_ack)
        program.assertShows(text(R.string.hotel_pass_start_ack_dialog_title))
        program.click(text(R.string.okay).uppercase())
        assertFalse(program.readScreen().contains(text(R.string.hotel_pass_start_ack_dialog_title)))

        // J45 Terms acceptance: the privacy link opens the legal page; accepting posts to the backend and returns home.
        prompt(R.string.terms_acceptance)
        program.assertShows(text(R.string.terms_acceptance_title))
        program.click(text(R.string.read_privacy_policy).uppercase())
        assertTrue(program.pageHtml(), program.pageHtml().contains("<h1>Privacy policy</h1>"))
        program.back()
        program.click(text(R.string.terms_acceptance_okay_button_text))
        assertTrue(program.backend.user(email).termsAccepted)
        program.assertShows("Coastal towns plan for higher tides")

        // J44 Crash tests: one throws on the caller's thread, one in a coroutine (to the thread's handler).
        program.click("Settings")
        program.scrollTo(text(R.string.settings_crash_coroutine))
        val thrown = runCatching { program.click(text(R.string.settings_crash_app)) }.exceptionOrNull()
        assertEquals("Global Test Exception", thrown?.message)
        val uncaught = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> uncaught += e }
        try { program.click(text(R.string.settings_crash_coroutine)) } finally { Thread.currentThread().uncaughtExceptionHandler = handler }
        assertEquals(listOf("Coroutine Test Exception"), uncaught.map { it.message })

        // J36 Environment: switching stores it, signs out and returns to the launch screen (sign-in).
        program.row(R.string.app_environment_options_dialog_title)
        program.clickLast(text(R.string.staging))
        val settings = program.stored()
        assertEquals(AppEnvironment.Staging, settings.environment)
        assertNull(settings.authToken)
        program.assertShows(text(R.string.log_in_top_header))
    }
}
