package home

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
import start.type

/** The home shell's tabs from one signed-in start, on what the backend stand-in computed. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class HomeTabsTest {

    private val program = ProgramStart(signInEmail = "reader@example.com", outDir = File("target/home"), settle = Duration.ofSeconds(1), timeout = Duration.ofSeconds(30), report = ::println)

    @After
    fun stop() = program.stop()

    private fun assertShows(vararg what: String) {
        val screen = program.readScreen()
        what.forEach { assertTrue("screen should show \"$it\", it shows:\n$screen", screen.contains(it)) }
    }

    private fun back() {
        (program.activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        program.runUntilSettled()
    }

    @Test
    fun eachTabShowsWhatTheBackendComputedAndOpensItsScreens() {
        program.run()
        // For You: a tab per section, each with its articles and the ad between them; the banner opens the plans.
        assertShows("World", "Business", "Science", "Coastal towns plan for higher tides", "Coffee by the water")
        program.click("Science")
        assertShows("A new moon found around a distant planet")
        program.click("Read every article with Premium")
        assertShows("Premium monthly")
        back()

        // Explore: the morning-edition, section, topic and membership shelves.
        program.click("Explore")
        assertShows("Read the morning edition", "Shares steady ahead of rate decision", "Elections", "See plans")
        // A query lists the matching articles; a blank one goes back to the shelves.
        program.type("tides")
        assertShows("Coastal towns plan for higher tides")
        assertFalse(program.readScreen().contains("Shares steady ahead of rate decision"))
        program.type("")
        assertShows("Read the morning edition")

        // Shortcuts: the topics, sources and saved pager.
        program.click("Shortcuts")
        assertShows("Topics you follow show here.")
        program.click("Sources")
        assertShows("The Harbour Herald", "Northern Ledger")

        // Settings: its rows; a row opens its screen.
        program.click("Settings")
        assertShows("Membership", "Theme", "Reorder sections", "News filters", "Reading history", "Contact us")
        program.click("Reading history")
        assertShows("No reading history yet")
    }
}
