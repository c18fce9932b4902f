package settings

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.settings.model.AppSettings
import java.io.File
import kotlinx.serialization.json.Json
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import start.ProgramStart
import start.click
import start.scrollTo

/** The settings as stored in the app's DataStore file. */
internal fun ProgramStart.stored(): AppSettings =
    Json { ignoreUnknownKeys = true }.decodeFromString(AppSettings.serializer(), File(application.filesDir, "datastore/app-settings.json").readText())

internal fun ProgramStart.assertShows(vararg what: String) {
    val screen = readScreen()
    what.forEach { assertTrue("screen should show \"$it\", it shows:\n$screen", screen.contains(it)) }
}

/** The system back press. */
internal fun ProgramStart.back() {
    (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
    runUntilSettled()
}

/** Scrolls the Settings list to the row showing the string [id] and opens it. */
internal fun ProgramStart.row(id: Int) {
    scrollTo(application.getString(id))
    click(application.getString(id))
}

/** The HTML the WebViews on screen were given. */
internal fun ProgramStart.pageHtml(): String {
    val found = mutableListOf<WebView>()
    fun walk(v: View) { if (v is WebView) found += v; if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
    windows().forEach(::walk)
    return found.joinToString("\n") { shadowOf(it).lastLoadDataWithBaseURL?.data.orEmpty() }
}
