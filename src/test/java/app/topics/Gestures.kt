package app.topics

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import start.ProgramStart
import start.nodes

/** Presses the system back button. */
internal fun ProgramStart.back() {
    (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
    runUntilSettled()
}

/** Clicks the last node showing exactly [text] (the last plan's button, a dialog's button over the screen's). */
internal fun ProgramStart.clickLast(text: String) {
    var node: SemanticsNode? = nodes().last { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it == text }
    }
    while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    node!!.config[SemanticsActions.OnClick].action!!.invoke()
    runUntilSettled()
}

/** Drags a finger down from the upper quarter of the screen, as a person pulls a list to refresh it. */
internal fun ProgramStart.pullToRefresh() {
    val root = activity.window.decorView
    val x = root.width / 2f
    val top = root.height / 4f
    val down = SystemClock.uptimeMillis()
    fun send(action: Int, y: Float) {
        MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).also { root.dispatchTouchEvent(it) }.recycle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }
    send(MotionEvent.ACTION_DOWN, top)
    for (i in 1..30) send(MotionEvent.ACTION_MOVE, top + i * 30f)
    send(MotionEvent.ACTION_UP, top + 900f)
    runUntilSettled()
}

/** The host's WebView engine reports each page on screen loaded, as a device's would. */
internal fun ProgramStart.finishWebPages() {
    fun walk(v: View) {
        if (v is WebView) shadowOf(v).webViewClient.onPageFinished(v, null)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    windows().forEach(::walk)
    runUntilSettled()
}
