/*
 * Seeds the stored settings with a launch count of 5, a last prompt at count 1 and a timestamp of
 * 0, then starts signed in. It checks that home shows the review dialog beside the front-page
 * headline and that showing it stores the current count and a non-zero timestamp. Answering no
 * must close the dialog and store showReviewPrompt false.
 */
package settings

import com.telridex.app.R
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import start.ProgramStart
import start.assertShows
import start.click

/** J50 The review prompt on home, from a start whose stored launch count and last prompt say it is due. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ReviewPromptJobsTest {

    /**
     * seeded is applied to the settings ProgramStart writes before the app reads them, so these
     * values look like earlier runs of the app.
     */
    private val program = ProgramStart(
        signInEmail = "reader@example.com", outDir = File("target/review-prompt"), settle = Duration.ofSeconds(1), timeout = Duration.ofSeconds(60), report = ::println,
        seeded = { it.copy(launchCount = 5u, launchCountAtLastReviewPrompt = 1u, timestampAtLastReviewPrompt = 0uL) },
    )

    @After
    fun stop() = program.stop()

    @Test
    fun promptIsShownWhenDueAndNeverIsStored() {
        program.run()
        program.assertShows(program.application.getString(R.string.review_dialog_title), "Coastal towns plan for higher tides")
        val stored = program.stored()
        // Once the prompt shows, the count at the last prompt equals the launch count read back
        // from the stored file.
        assertEquals(stored.launchCount, stored.launchCountAtLastReviewPrompt)
        assertTrue(stored.timestampAtLastReviewPrompt > 0uL)
        program.click(program.application.getString(R.string.review_no).uppercase())
        assertFalse(program.readScreen().contains(program.application.getString(R.string.review_dialog_title)))
        assertFalse(program.stored().showReviewPrompt)
    }
}
