package start

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.featureflags.StringFlag
import app.settings.model.AppEnvironment
import app.settings.model.AppFeatureFlags
import app.settings.model.AppSettings
import backend.BackendStandIn
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's part of starting the program, the way Android would, inside a Robolectric sandbox whose
 * test class is annotated `@LazyApplication(LazyLoad.ON)` (so the application is not created before
 * its settings are in place) and `@GraphicsMode(NATIVE)` (so screens can be drawn to PNG):
 * start the backend stand-in, point the app's environment setting at it (and store a token when
 * asked to sign in), create the manifest's application, launch the activity the manifest gives for
 * the launcher intent or for a deep link, run the main looper until the screen settles, then read
 * the text on screen and draw it.
 */
class ProgramStart(
    private val deepLink: String? = null,
    private val signInEmail: String? = null,
    private val outDir: File = File("target/start"),
    private val timeout: Duration = Duration.ofSeconds(60),
    private val settle: Duration = Duration.ofSeconds(3),
    private val report: (String) -> Unit = {},
    /** Changes to the seeded settings, as kept from earlier runs of the app (launch counts, review prompt). */
    private val seeded: (AppSettings) -> AppSettings = { it },
) {
    lateinit var backend: BackendStandIn
        private set
    lateinit var application: Application
        private set
    lateinit var activity: Activity
        private set

    /** Each distinct screen seen while running, as its text; the last one is the settled screen. */
    val screens = mutableListOf<String>()
    val screenText: String get() = screens.lastOrNull().orEmpty()

    fun run(): ProgramStart = apply {
        backend = BackendStandIn().start()
        report("backend stand-in at ${backend.baseUrl}")
        val token = signInEmail?.let { signIn(it) }
        seedSettings(token)
        offerMediaSessionService()

        application = RuntimeEnvironment.getApplication()
        report("application ${application.javaClass.name} created")
        check(seededFile!!.canonicalPath == File(application.filesDir, "datastore/app-settings.json").canonicalPath) {
            "the settings were written to $seededFile, but the app reads ${application.filesDir}/datastore"
        }

        createMediaSessionService()

        val intent = deepLink?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)).setPackage(application.packageName) }
            ?: application.packageManager.getLaunchIntentForPackage(application.packageName)
            ?: error("the manifest has no launcher activity")
        val target = application.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?: error("no activity in the manifest takes $intent")
        intent.component = ComponentName(target.packageName, target.name)
        report("launching ${target.name} with $intent")
        // Frames run when the clock reaches the next vsync, as on a device: an open popup then can't keep
        // Robolectric running frames without its clock moving on.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        // As on a test device: animations off, so endless ones (loading placeholders) don't keep the looper busy.
        Settings.Global.putFloat(application.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        @Suppress("UNCHECKED_CAST")
        val activityClass = application.classLoader.loadClass(target.name) as Class<Activity>
        controller = Robolectric.buildActivity(activityClass, intent).setup()
        activity = controller.get()

        runUntilSettled()
    }

    private lateinit var controller: org.robolectric.android.controller.ActivityController<Activity>

    /** Closes the activity and opens the app again from the launcher or [deepLink], in the same process (the user reopening it). */
    fun relaunch(deepLink: String? = null) {
        controller.pause().stop().destroy()
        val intent = deepLink?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)).setClassName(application.packageName, activity.javaClass.name) }
            ?: application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        controller = Robolectric.buildActivity(activity.javaClass, intent).setup()
        activity = controller.get()
        runUntilSettled()
    }

    /** Opens [link] while the program runs, as Android hands a VIEW intent to the running (singleTask) activity. */
    fun open(link: String) {
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(application.packageName))
        runUntilSettled()
    }

    /**
     * Android runs the manifest's media session service when a controller binds to it; Robolectric binds
     * to nothing unless handed a binder before the bind (the app binds while it is created). The host hands
     * it one that forwards to the service, which it creates right after the application, as Android would.
     */
    private val sessionServiceBinder = object : android.os.Binder() {
        var service: android.os.IBinder? = null
        override fun queryLocalInterface(descriptor: String): android.os.IInterface? = null
        override fun onTransact(code: Int, data: android.os.Parcel, reply: android.os.Parcel?, flags: Int) =
            service!!.transact(code, data, reply, flags)
    }

    private fun offerMediaSessionService() {
        val instrumentation = org.robolectric.shadow.api.Shadow.extract<Any>(android.app.ActivityThread.currentActivityThread().instrumentation)
        instrumentation.javaClass.getDeclaredMethod("setComponentNameAndServiceForBindService", ComponentName::class.java, android.os.IBinder::class.java)
            .apply { isAccessible = true }
            .invoke(instrumentation, ComponentName(PACKAGE, SESSION_SERVICE), sessionServiceBinder)
    }

    /** The media session service the host created. */
    lateinit var sessionService: android.app.Service
        private set

    private fun createMediaSessionService() {
        val bind = Intent("androidx.media3.session.MediaSessionService").setClassName(PACKAGE, SESSION_SERVICE)
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(application.classLoader.loadClass(SESSION_SERVICE) as Class<android.app.Service>, bind).get()
        service.onCreate()
        sessionServiceBinder.service = service.onBind(bind)
        sessionService = service
    }

    /**
     * Starts the activities the app asked Android for (from a notification, say), as Android would: the running
     * singleTask activity gets an intent meant for it, another of the app's activities is created for its intent.
     * Returns the intents no activity of the app takes (a share sheet, say).
     */
    fun startRequestedActivities(): List<Intent> {
        val elsewhere = mutableListOf<Intent>()
        while (true) {
            val intent = shadowOf(application).nextStartedActivity ?: break
            val target = application.packageManager.resolveActivity(intent, 0)?.activityInfo?.takeIf { it.packageName == PACKAGE }
            when (target?.name) {
                null -> elsewhere += intent
                activity.javaClass.name -> controller.newIntent(intent)
                else -> @Suppress("UNCHECKED_CAST") Robolectric.buildActivity(application.classLoader.loadClass(target.name) as Class<Activity>, intent).setup()
            }
        }
        runUntilSettled()
        return elsewhere
    }

    fun stop() {
        if (::backend.isInitialized) backend.stop()
    }

    /** Signs in at the stand-in with the e-mailed code, as the sign-in screen would, and returns the token. */
    fun signIn(email: String): String {
        post("auth/email", """{"email":"$email"}""")
        val mail = backend.outbox.last { it.email == email.lowercase() }
        val reply = post("auth/email/code", """{"email":"$email","code":"${mail.code}"}""")
        return Json.parseToJsonElement(reply).jsonObject.getValue("token").jsonPrimitive.content
    }

    private fun post(path: String, json: String): String {
        val connection = URL(backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        return connection.inputStream.use { it.readBytes().decodeToString() }
    }

    /**
     * Writes the settings DataStore file (files/datastore/app-settings.json) into the data directory
     * Robolectric gives the package, before the application reads it.
     */
    private fun seedSettings(token: String?) {
        val dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("$PACKAGE-dataDir").toFile()
        val settings = AppSettings(
            environment = AppEnvironment.Development,
            authToken = token,
            featureFlags = AppFeatureFlags(customDevEnvHost = StringFlag.Enabled(backend.baseUrl)),
        ).let(seeded)
        val file = File(dataDir, "files/datastore/app-settings.json")
        file.parentFile!!.mkdirs()
        file.writeText(Json.encodeToString(AppSettings.serializer(), settings))
        seededFile = file
    }

    private var seededFile: File? = null

    /**
     * Runs the main looper (its clock moves 100 ms per pass) while background work runs in real
     * time, until the text on screen has been unchanged for [settle] after showing some text, or
     * [timeout] has passed.
     */
    fun runUntilSettled() {
        val looper = shadowOf(Looper.getMainLooper())
        // Wall-clock time: Robolectric makes System.nanoTime/currentTimeMillis follow the looper's clock.
        val start = Instant.now()
        var changedAt = start
        var last: String? = null
        while (Duration.between(start, Instant.now()) < timeout) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            val text = readScreen()
            val now = Instant.now()
            if (text != last) {
                last = text
                changedAt = now
                screens += text
                val seconds = "%.1f".format(Duration.between(start, now).toMillis() / 1000.0)
                report("--- screen ${screens.size} (after $seconds s) ---\n${text.ifEmpty { "(no text)" }}")
                drawScreen(File(outDir, "screen-${screens.size}.png"))
            } else if (text.isNotEmpty() && Duration.between(changedAt, now) >= settle) {
                break
            }
        }
        drawScreen(File(outDir, "screen.png"))
        File(outDir, "screen.txt").writeText(screenText)
    }

    /** The windows on screen, the activity's first, then dialogs and popups in the order they opened. */
    fun windows(): List<View> {
        val decor = activity.window.decorView
        val others = WindowManagerGlobal.getInstance().windowViews.filter { it !== decor && it.isAttachedToWindow && it.isShown }
        return listOf(decor) + others
    }

    /** The text of every window: Compose semantics text (with content descriptions in brackets) and text views. */
    fun readScreen(): String {
        val lines = mutableListOf<String>()
        fun semantics(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) lines += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotBlank()) lines += it.text }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { lines += "[$it]" }
            node.children.forEach(::semantics)
        }
        fun view(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is RootForTest) semantics(v.semanticsOwner.unmergedRootSemanticsNode)
            else if (v is TextView && v.text.isNotBlank()) lines += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) view(v.getChildAt(i))
        }
        windows().forEach(::view)
        return lines.joinToString("\n")
    }

    /** Draws the windows, each at its place on screen, into a PNG (a failure to draw is reported, not fatal). */
    fun drawScreen(file: File) {
        val decor = activity.window.decorView
        if (decor.width == 0 || decor.height == 0) return
        try {
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            for (window in windows()) {
                val at = IntArray(2).also(window::getLocationOnScreen)
                canvas.save()
                canvas.translate(at[0].toFloat(), at[1].toFloat())
                window.draw(canvas)
                canvas.restore()
            }
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Exception) {
            report("could not draw ${file.path}: $e")
        }
    }

    companion object {
        const val PACKAGE = "com.telridex.app"
        const val SESSION_SERVICE = "com.telridex.app.feature_speech.domain.service.PlaybackService"
    }
}
