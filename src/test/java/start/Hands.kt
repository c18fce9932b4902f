package start

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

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
/** Scrolls the innermost vertical list on screen, a step at a time, until a node showing [text] is composed. */
fun ProgramStart.scrollTo(text: String, steps: Int = 20) {
    repeat(steps) {
        if (nodes().any { n -> n.labels().any { it.contains(text) } }) return
        val list = nodes().lastOrNull {
            it.config.getOrNull(SemanticsActions.ScrollBy) != null && it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null
        } ?: error("no list to scroll for \"$text\"; the screen shows:\n${readScreen()}")
        list.config[SemanticsActions.ScrollBy].action?.invoke(0f, 300f)
        runUntilSettled()
    }
    error("\"$text\" never came into view; the screen shows:\n${readScreen()}")
}
