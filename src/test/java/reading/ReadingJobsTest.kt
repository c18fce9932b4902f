package reading

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import start.nodes
import start.clickLast
import start.pageHtml
import start.scrollTo
import start.webViews

/** The reading jobs from one signed-in start of the program, on the stand-in's articles. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ReadingJobsTest {

    private val email = "reader@example.com"
    private val program = ProgramStart(signInEmail = email, outDir = File("target/reading"), settle = Duration.ofSeconds(1), timeout = Duration.ofSeconds(20), report = ::println)

    @After
    fun stop() = program.stop()

    /** Runs the program until the pager's page shows [text] (a page that another opens loads its content first). */
    private fun awaitPage(text: String) {
        fun shown() = text in program.pageHtml() || text in program.readScreen()
        repeat(10) { if (!shown()) program.runUntilSettled() }
        assertTrue(program.readScreen() + program.pageHtml(), shown())
    }

    @Test
    fun readSaveShareReact() {
        program.run()
        // Home: four tabs; For You lists each section's articles.
        program.assertShows("For You", "Explore", "Shortcuts", "Settings", "Coastal towns plan for higher tides")
        program.click("Business")
        program.assertShows("Shares steady ahead of rate decision")
        program.click("World")

        // Save and unsave from the list; share hands the article's message and URL to the share sheet.
        program.click("Save article")
        assertEquals(listOf("101"), program.backend.user(email).saved.toList())
        program.click("Save article")
        assertTrue(program.backend.user(email).saved.isEmpty())
        program.click("Share article")
        val chooser = shadowOf(program.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("articles/101"))

        // The article page shows the content, marks it read, and the pager swipes to the next one.
        program.click("Coastal towns plan for higher tides")
        assertTrue(program.pageHtml(), program.pageHtml().contains("Councils along the coast agreed on Monday"))
        // The host's WebView engine reports the page loaded, as a device's would.
        program.finishWebPages()
        assertTrue(program.backend.user(email).read.contains("101"))

        // Reactions: like, switch to dislike, clear.
        program.click("See more like this")
        assertEquals(mapOf("101" to "like"), program.backend.user(email).reactions.toMap())
        program.click("See less like this")
        assertEquals(mapOf("101" to "dislike"), program.backend.user(email).reactions.toMap())
        program.click("See less like this")
        assertTrue(program.backend.user(email).reactions.isEmpty())

        // Dive deeper: the similar articles follow the page, and one opens in the pager.
        assertFalse(program.pageHtml().contains("Three energy companies"))
        program.scrollTo("Dive deeper")
        program.scrollTo("Energy firms invest in offshore wind")
        program.clickLast("Energy firms invest in offshore wind")
        awaitPage("Three energy companies")
        program.back()

        // A link in the page to another article opens it in the pager; any other link opens in a Custom Tab.
        fun tapLink(url: String) = program.webViews().first().let { view ->
            val tap = object : WebResourceRequest {
                override fun getUrl() = Uri.parse(url)
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = true
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, tap))
            program.runUntilSettled()
        }
        tapLink("https://www.reader.example/a/103")
        awaitPage("Astronomers confirmed a small icy moon")
        program.back()
        tapLink("https://example.org/flood-plan")
        assertEquals("https://example.org/flood-plan", program.startRequestedActivities().single().data.toString())

        val pager = program.nodes().first { it.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null && it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        pager.config[SemanticsActions.ScrollToIndex].action!!.invoke(1)
        program.runUntilSettled()
        assertTrue(program.pageHtml(), program.pageHtml().contains("The general election will be held in the spring"))

        // A locked article shows the paywall and none of its content.
        program.back()
        program.click("Science")
        program.click("Satellites map melting glaciers")
        awaitPage("This article is for Premium members")
        assertFalse(program.pageHtml().contains("A survey from orbit"))
    }
}
