package morning

import android.os.Bundle
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSessionService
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
    private val program = ProgramStart(signInEmail = email, outDir = File("target/morning"), settle = Duration.ofSeconds(2), timeout = Duration.ofSeconds(30), report = ::println)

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
        program.assertShows("Pause")
        assertEquals(setOf("101", "102", "104", "105", "108"), program.backend.user(email).speechPolls.filterValues { it > 1 }.keys)
        program.click("Pause")
        program.assertShows("Play")
        // Skip ±10 s with the layout's buttons, as a controller that shows them (a watch, a car) sends them.
        val session = (program.sessionService as MediaSessionService).sessions.single()
        val connecting = MediaController.Builder(program.application, session.token).buildAsync()
        program.runUntilSettled()
        val remote = connecting.get()
        fun press(button: String) {
            remote.sendCustomCommand(remote.customLayout.single { it.displayName == button }.sessionCommand!!, Bundle.EMPTY)
            program.runUntilSettled()
        }
        // The stand-in's speech is silence that the host's audio track takes at once, so playback may have run on
        // to a later article: check the queue's first link, and skip from a fixed position.
        assertEquals("${program.backend.baseUrl}audio/101.wav", session.player.getMediaItemAt(0).localConfiguration!!.uri.toString())
        remote.seekTo(0, 5_000)
        program.runUntilSettled()
        val at = session.player.currentPosition
        press("Forward 10 seconds")
        assertEquals(at + 10_000, session.player.currentPosition)
        press("Back 10 seconds")
        assertEquals(at, session.player.currentPosition)
        val speechEvents = program.backend.events.map { it.toString() }.filter { "speech." in it }
        for (event in listOf("speech.play", "speech.pause", "speech.fast-forward", "speech.rewind"))
            assertTrue(speechEvents.toString(), speechEvents.any { event in it })

        // An article opens in the pager.
        program.click("Coastal towns plan for higher tides")
        assertTrue(program.pageHtml(), program.pageHtml().contains("Councils along the coast agreed on Monday"))
        program.back()
        program.scrollTo("Continue reading")
        program.click("Continue reading")
        program.assertShows("For You", "Coastal towns plan for higher tides")
    }
}
