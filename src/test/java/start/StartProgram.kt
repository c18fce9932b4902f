package start

import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLog

/**
 * The program's start command (see README, "Start the program"): not a test, a runner.
 *
 *     mvn -B test -Dtest=StartProgram \
 *         [-Dstart.deepLink=https://www.reader.example/news/ID] [-Dstart.signIn=reader@example.com] \
 *         [-Dstart.out=target/start] [-Dstart.timeoutSeconds=60] [-Dstart.settleSeconds=3] [-Dstart.log=true]
 *
 * Prints the text of each screen as it appears and writes each one, and the settled one, as PNG.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartProgram {

    @Test
    fun start() {
        if (System.getProperty("start.log") == "true") ShadowLog.stream = System.out
        val out = File(System.getProperty("start.out", "target/start"))
        val program = ProgramStart(
            deepLink = System.getProperty("start.deepLink")?.takeIf { it.isNotBlank() },
            signInEmail = System.getProperty("start.signIn")?.takeIf { it.isNotBlank() },
            outDir = out,
            timeout = Duration.ofSeconds(System.getProperty("start.timeoutSeconds", "60").toLong()),
            settle = Duration.ofSeconds(System.getProperty("start.settleSeconds", "3").toLong()),
            report = { println("[start] $it") },
        )
        try {
            program.run()
            println("[start] settled screen (${out.path}/screen.png, ${out.path}/screen.txt):")
            println(program.screenText)
            program.backend.outbox.forEach { println("[start] backend mail to ${it.email}: code ${it.code}, magic link token ${it.token}") }
        } finally {
            program.stop()
        }
    }
}
