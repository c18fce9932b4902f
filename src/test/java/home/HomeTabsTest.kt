package home

import app.explore.dto.ExploreUrlDto
import java.io.File
import java.time.Duration
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    @Test
    fun eachTabShowsWhatTheBackendComputedAndOpensItsScreens() {
        program.run()
        // For You: a tab per section, each with its articles and the ad between them; the banner opens the plans.
        program.assertShows("World", "Business", "Science", "Coastal towns plan for higher tides", "Coffee by the water")
        program.click("Science")
        program.assertShows("A new moon found around a distant planet")
        program.click("Read every article with Premium")
        program.assertShows("Premium monthly")
        program.back()

        // Explore: the morning-edition, section, topic and membership shelves.
        program.click("Explore")
        program.assertShows("Read the morning edition", "Shares steady ahead of rate decision", "Elections", "See plans")
        // A shelf image sent without its size is drawn square, not at a 0/0 ratio.
        assertEquals(1f, Json.decodeFromString(ExploreUrlDto.serializer(), """{"url":"${program.backend.baseUrl}images/x.png"}""").aspectRatio, 0f)
        // A query lists the matching articles; a blank one goes back to the shelves.
        program.type("tides")
        program.assertShows("Coastal towns plan for higher tides")
        assertFalse(program.readScreen().contains("Shares steady ahead of rate decision"))
        program.type("")
        program.assertShows("Read the morning edition")

        // Shortcuts: the topics, sources and saved pager.
        program.click("Shortcuts")
        program.assertShows("Topics you follow show here.")
        program.click("Sources")
        program.assertShows("The Harbour Herald", "Northern Ledger")

        // Settings: its rows; a row opens its screen.
        program.click("Settings")
        program.assertShows("Membership", "Theme", "Reorder sections", "News filters", "Reading history", "Contact us")
        program.click("Reading history")
        program.assertShows("No reading history yet")
    }
}
