/*
 * Drives the whole app under Robolectric on a fixed phone-sized screen, signed in as one email and
 * clicking by visible text; each follow or unfollow is checked in the backend's record for that
 * user, not on screen.
 */
package app.topics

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
import start.back
import start.click
import start.clickLast
import start.finishWebPages
import start.scrollTo

/** J28: following a tag and an author from an article's pills, and a tag's and an author's articles (J20). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ArticlePillsTest {

    private val email = "reader@example.com"
    /**
     * Output goes under target/pills and progress is printed; settle and timeout are the durations
     * ProgramStart waits with.
     */
    private val program = ProgramStart(signInEmail = email, outDir = File("target/pills"), settle = Duration.ofSeconds(1), timeout = Duration.ofSeconds(30), report = ::println)

    /**
     * Runs even when a step fails, so the program is stopped after a failing test too.
     */
    @After
    fun stop() = program.stop()

    @Test
    fun followATagAndAnAuthorFromThePills() {
        program.run()
        program.click("Coastal towns plan for higher tides")
        program.finishWebPages()
        program.clickLast("Climate")
        program.clickLast("Follow")
        assertEquals(setOf("t1"), program.backend.user(email).followedTags.toSet())
        program.clickLast("Maya Ortiz")
        program.clickLast("Follow")
        assertEquals(setOf("a1"), program.backend.user(email).followedAuthors.toSet())
        // The pill is opened again to reach Unfollow, and the empty set shows the unfollow reached
        // the backend.
        program.clickLast("Maya Ortiz")
        program.clickLast("Unfollow")
        assertTrue(program.backend.user(email).followedAuthors.isEmpty())
        // J20: the author's article list.
        program.clickLast("Maya Ortiz")
        program.clickLast("View articles")
        program.scrollTo("Climbers return to the northern crags")
        // After back, the article's web pages are finished again before the Climate pill is
        // clicked.
        program.back()
        program.finishWebPages()
        program.clickLast("Climate")
        program.clickLast("View articles")
        // The screen text is the assertion message, so a failure shows what was visible.
        val screen = program.readScreen()
        assertTrue(screen, screen.contains("Energy firms invest in offshore wind"))
    }
}
