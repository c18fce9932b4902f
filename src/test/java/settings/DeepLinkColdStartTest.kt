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

/** J52 Deep links that start the activity: the program's cold start on the first link, then each link as the activity is started anew. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class DeepLinkColdStartTest {

    private val program = ProgramStart(signInEmail = "reader@example.com", deepLink = "com.telridex.app://articles/103", outDir = File("target/deep-link-cold"), settle = Duration.ofSeconds(1), timeout = Duration.ofSeconds(60), report = ::println)

    @After
    fun stop() = program.stop()

    @Test
    fun eachLinkReachesItsScreen() {
        program.run()
        var first = true
        program.walkDeepLinks { link -> if (first) first = false else program.relaunch(link) }
    }
}
