/*
 * Starts the program with no sign-in e-mail, so no token is seeded. It checks that the application
 * and the launched activity are the manifest's own classes and that the settled screen shows the
 * sign-in header.
 */
package start

import com.telridex.app.MainApplication
import com.telridex.app.R
import com.telridex.app.feature_main.ui.MainActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** The app starts from its manifest, with no token stored, and reaches the sign-in screen. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppStartTest {

    /**
     * Defaults apply: no deep link, a 3 s settle, a 60 s timeout and no report, so screens are
     * only written under the output directory.
     */
    private val program = ProgramStart(outDir = File("target/start-test"))

    @After
    fun stop() = program.stop()

    @Test
    fun startsFromTheManifestAndReachesSignIn() {
        program.run()
        assertTrue(program.application is MainApplication)
        assertTrue(program.activity is MainActivity)
        val signInHeader = program.application.getString(R.string.log_in_top_header)
        assertTrue("sign-in screen expected, screen shows:\n${program.screenText}", program.screenText.contains(signInHeader))
    }
}
