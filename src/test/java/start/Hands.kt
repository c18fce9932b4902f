package start

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** A test's hands on the running program: it finds nodes by their text and clicks or types as a person would. */
fun ProgramStart.nodes(): List<SemanticsNode> {
    val found = mutableListOf<SemanticsNode>()
    fun collect(node: SemanticsNode) {
        found += node
        node.children.forEach(::collect)
    }
    fun view(v: View) {
        if (v is RootForTest) collect(v.semanticsOwner.unmergedRootSemanticsNode)
        if (v is ViewGroup) for (i in 0 until v.childCount) view(v.getChildAt(i))
    }
    windows().forEach(::view)
    return found
}

private fun SemanticsNode.labels(): List<String> =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

/** Clicks the node showing [text] (or the nearest clickable parent), then lets the program settle. */
fun ProgramStart.click(text: String) {
    val node = nodes().firstOrNull { n -> n.labels().any { it == text } }
        ?: nodes().firstOrNull { n -> n.labels().any { it.contains(text) } }
        ?: error("nothing on screen shows \"$text\"; the screen shows:\n${readScreen()}")
    var target: SemanticsNode? = node
    while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
    val action = target?.config?.getOrNull(SemanticsActions.OnClick) ?: error("\"$text\" can't be clicked")
    action.action?.invoke()
    runUntilSettled()
}

/** Types [text] into the [index]th editable field on screen, then lets the program settle. */
fun ProgramStart.type(text: String, index: Int = 0) {
    val field = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }.getOrNull(index)
        ?: error("no text field $index on screen; the screen shows:\n${readScreen()}")
    field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
    runUntilSettled()
}

/** Scrolls the innermost vertical list on screen, a step at a time down then up, until a node showing [text] is composed. */
fun ProgramStart.scrollTo(text: String, steps: Int = 20) {
    for (dy in listOf(300f, -300f)) repeat(steps) {
        if (nodes().any { n -> n.labels().any { it.contains(text) } }) return
        val list = nodes().lastOrNull {
            it.config.getOrNull(SemanticsActions.ScrollBy) != null && it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null
        } ?: error("no list to scroll for \"$text\"; the screen shows:\n${readScreen()}")
        list.config[SemanticsActions.ScrollBy].action?.invoke(0f, dy)
        runUntilSettled()
    }
    error("\"$text\" never came into view; the screen shows:\n${readScreen()}")
}

/** Long-presses the node showing [text] and drags it [dy] pixels down (up if negative), then lets go, as a finger would. */
fun ProgramStart.drag(text: String, dy: Float) {
    val node = nodes().firstOrNull { n -> n.labels().any { it == text } }
        ?: error("nothing on screen shows \"$text\"; the screen shows:\n${readScreen()}")
    val root = windows().first()
    val center = node.boundsInWindow.center
    val looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
    val downAt = android.os.SystemClock.uptimeMillis()
    var y = center.y
    fun send(action: Int) {
        val event = android.view.MotionEvent.obtain(downAt, android.os.SystemClock.uptimeMillis(), action, center.x, y, 0)
        root.dispatchTouchEvent(event)
        event.recycle()
    }
    send(android.view.MotionEvent.ACTION_DOWN)
    // The long-press timeout runs on the coroutines' default executor: it needs both the looper's clock and real time to pass.
    looper.idleFor(java.time.Duration.ofMillis(800))
    Thread.sleep(800)
    looper.idleFor(java.time.Duration.ofMillis(100))
    val steps = 40
    repeat(steps) {
        y += dy / steps
        send(android.view.MotionEvent.ACTION_MOVE)
        looper.idleFor(java.time.Duration.ofMillis(20))
    }
    send(android.view.MotionEvent.ACTION_UP)
    runUntilSettled()
}

/** Clicks the last node showing exactly [text]: in the dialog on top when a screen behind it shows the same text. */
fun ProgramStart.clickLast(text: String) {
    val node = nodes().lastOrNull { n -> n.labels().any { it == text } }
        ?: error("nothing on screen shows \"$text\"; the screen shows:\n${readScreen()}")
    var target: SemanticsNode? = node
    while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
    (target?.config?.getOrNull(SemanticsActions.OnClick) ?: error("\"$text\" can't be clicked")).action?.invoke()
    runUntilSettled()
}

/** Asserts that the screen shows each of [what]. */
fun ProgramStart.assertShows(vararg what: String) {
    val screen = readScreen()
    what.forEach { assertTrue("screen should show \"$it\", it shows:\n$screen", screen.contains(it)) }
}

/** Presses the system back button. */
fun ProgramStart.back() {
    (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
    runUntilSettled()
}

/** The views in [windows] (every window on screen unless told), each window's tree depth first. */
fun ProgramStart.views(windows: List<View> = windows()): List<View> {
    val found = mutableListOf<View>()
    fun walk(v: View) { found += v; if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
    windows.forEach(::walk)
    return found
}

/** The WebViews on screen. */
fun ProgramStart.webViews(): List<WebView> = views().filterIsInstance<WebView>()

/** The HTML the WebViews on screen were given. */
fun ProgramStart.pageHtml(): String = webViews().joinToString("\n") { shadowOf(it).lastLoadDataWithBaseURL?.data.orEmpty() }

/** The host's WebView engine reports each page on screen loaded, as a device's would. */
fun ProgramStart.finishWebPages() {
    webViews().forEach { shadowOf(it).webViewClient.onPageFinished(it, null) }
    runUntilSettled()
}
