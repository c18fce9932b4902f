/*
 * Starts the program signed in with no deep link, then walks every deep-link pattern by handing
 * each link to the already running activity as a new intent. Nothing relaunches it between links.
 */
package settings

import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import start.ProgramStart

/** J52 Deep links handed to the running activity (onNewIntent), each pattern in turn. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class DeepLinkNewIntentTest {

    private val program = ProgramStart(signInEmail = "reader@example.com", outDir = File("target/deep-link-new-intent"), settle = Duration.ofSeconds(1), timeout = Duration.ofSeconds(60), report = ::println)

    @After
    fun stop() = program.stop()

    @Test
    fun eachLinkReachesItsScreen() {
        program.run()
        // program::open hands each link to the activity controller's newIntent and then settles,
        // so one activity instance sees the whole walk.
        program.walkDeepLinks(program::open)
    }
}
