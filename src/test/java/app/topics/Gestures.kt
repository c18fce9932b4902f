package app.topics

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import start.ProgramStart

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

