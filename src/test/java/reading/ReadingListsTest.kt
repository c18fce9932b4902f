package reading

import java.io.File
import java.time.Duration
import org.junit.After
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
import start.finishWebPages
import start.webViews

/** Ads, saved articles, image zoom and reading history, from one signed-in start. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ReadingListsTest {

    private val email = "reader@example.com"
    private val program = ProgramStart(signInEmail = email, outDir = File("target/reading-lists"), settle = Duration.ofSeconds(1), timeout = Duration.ofSeconds(30), report = ::println)

    @After
    fun stop() = program.stop()

    private fun adEvents(action: String) = program.backend.events.count { it.toString().contains("\"ad\":\"1\"") && it.toString().contains("\"action\":\"$action\"") }

    @Test
    fun adsSavedZoomAndHistory() {
        program.run()
        // The backend's ad stands between the articles; its view and click are reported and the click opens its target.
        program.assertShows("Coffee by the water")
        assertTrue(adEvents("view") > 0)
        program.click("Coffee by the water")
        assertTrue(adEvents("click") > 0)
        program.assertShows("Premium monthly")
        program.back()

        // A saved article is listed in the Saved tab.
        program.click("Save article")
        program.click("Shortcuts")
        program.click("Saved")
        program.assertShows("Coastal towns plan for higher tides")

        // From there it opens; a tapped image in the page opens zoomed with its caption.
        program.click("Coastal towns plan for higher tides")
        program.finishWebPages()
        val page = program.webViews().first { shadowOf(it).getJavascriptInterface("Android") != null }
        val bridge = shadowOf(page).getJavascriptInterface("Android")
        bridge.javaClass.getMethod("openImageActivity", String::class.java, String::class.java)
            .invoke(bridge, program.backend.baseUrl + "images/101.png", "Flood barriers at dusk")
        program.runUntilSettled()
        program.assertShows("Flood barriers at dusk")
        program.back()
        program.back()

        // The article read is in the reading history.
        assertTrue(program.backend.user(email).read.contains("101"))
        program.click("Settings")
        program.click("Reading history")
        program.assertShows("Coastal towns plan for higher tides")
    }
}
