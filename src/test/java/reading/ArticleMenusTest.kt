package reading

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import start.click
import start.nodes

/** The article menus (text size, admin actions), from one start signed in as the stand-in's admin. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ArticleMenusTest {

    private val program = ProgramStart(signInEmail = "editor@example.com", outDir = File("target/admin"), settle = Duration.ofSeconds(1), timeout = Duration.ofSeconds(30), report = ::println)

    @After
    fun stop() = program.stop()

    /** Opens the first article's admin menu: the first unlabelled button on screen that shows it. */
    private fun openAdminMenu() {
        // A node counts as labelled if it, or any descendant, has Text or a ContentDescription;
        // the admin button has neither.
        fun SemanticsNode.showsText(): Boolean = config.getOrNull(SemanticsProperties.Text) != null ||
            config.getOrNull(SemanticsProperties.ContentDescription) != null || children.any { it.showsText() }
        // The menu counts as open once this string resource's text is on screen.
        val menu = program.application.getString(com.telridex.app.R.string.test_notification)
        // Clickable nodes without a label are tried in node order, so any unlabelled button ahead
        // of the admin one is clicked first.
        for (button in program.nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && !it.showsText() }) {
            button.config[SemanticsActions.OnClick].action!!.invoke()
            program.runUntilSettled()
            if (program.readScreen().contains(menu)) return
        }
        // The failure message carries the screen text for diagnosis.
        error("no admin menu; the screen shows:\n${program.readScreen()}")
    }

    /**
     * Takes textSize from the stored JSON and returns 6 when the field is absent. One Increase
     * from 6 stores 7.
     */
    private fun storedTextSize(): Int =
        Regex("\"textSize\":(\\d+)").find(File(program.application.filesDir, "datastore/app-settings.json").readText())?.groupValues?.get(1)?.toInt() ?: 6

    @Test
    fun textSizeAndAdminActions() {
        program.run()
        openAdminMenu()
        program.click("Send test notification")
        assertTrue(program.backend.events.toString(), program.backend.events.any { it.toString().contains("\"testNotification\":\"101\"") })

        openAdminMenu()
        program.click("Admin page")
        // Drains every started activity. The admin page may be opened directly or wrapped in a
        // chooser, so both the intent's data and its EXTRA_INTENT's data are checked.
        val opened = generateSequence { shadowOf(program.application).nextStartedActivity }.toList()
        assertTrue(opened.toString(), opened.any { it.dataString.orEmpty().contains("web/admin/articles/101") || it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.dataString.orEmpty().contains("web/admin/articles/101") })

        // In the article pager the text size steps up and down, and is stored.
        program.click("Coastal towns plan for higher tides")
        program.click("Text size")
        program.click("Increase")
        assertEquals(7, storedTextSize())
        // Two steps down from 7 give 6, then 5.
        program.click("Decrease")
        program.click("Decrease")
        assertEquals(5, storedTextSize())
    }
}
