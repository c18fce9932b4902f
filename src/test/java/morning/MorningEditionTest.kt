package morning

import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import start.pageHtml
import start.scrollTo

/** The morning edition and listening, from one signed-in start, on the stand-in's edition and speech. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class MorningEditionTest {
    private val email = "reader@example.com"
    private val program = ProgramStart(signInEmail = email, outDir = File("target/morning"), settle = Duration.ofSeconds(1), timeout = Duration.ofSeconds(30), report = ::println)

    @After
    fun stop() = program.stop()

    @Test
    fun readAndListenToTheMorningEdition() {
        program.run()
        program.click("Explore")
        program.click("Read the morning edition")
        // The editor's message and the edition's sections with their articles.
        program.assertShows("Good morning. Here is what matters today.", "World", "Coastal towns plan for higher tides")

        // Listen: the speech of each of the edition's articles is asked of the backend until ready.
        program.click("Listen to the morning edition")
        program.assertShows("Loading")
        assertEquals(setOf("101", "102", "104", "105", "108"), program.backend.user(email).speechPolls.filterValues { it > 1 }.keys)

        // An article opens in the pager.
        program.click("Coastal towns plan for higher tides")
        assertTrue(program.pageHtml(), program.pageHtml().contains("Councils along the coast agreed on Monday"))
        program.back()
        program.scrollTo("Continue reading")
        program.click("Continue reading")
        program.assertShows("For You", "Coastal towns plan for higher tides")
    }
}
