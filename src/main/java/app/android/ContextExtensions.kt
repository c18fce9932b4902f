/*
 * Small independent Context helpers with no state of their own. They look up colors and drawables
 * through ContextCompat, check a system setting for a test-lab run, check whether the app is in
 * the foreground from the running processes, and start an activity with optional task flags.
 */
package app.android

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.provider.Settings
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

@ColorInt
fun Context.getColorCompat(@ColorRes id: Int): Int =
    ContextCompat.getColor(this, id)

val Context.isFirebaseTestLab: Boolean
    get() = Settings.System.getString(applicationContext.contentResolver, "firebase.test.lab") == "true"

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? =
    ContextCompat.getDrawable(this, id)

/**
 * Returns true when the activity manager or the process list is unavailable. Returns false only if
 * some process has foreground importance and lists this package.
 */
fun Context.isAppInBackground(): Boolean {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return true
    val appProcesses = activityManager.runningAppProcesses ?: return true
    val packageName = packageName
    for (appProcess: RunningAppProcessInfo in appProcesses) {
        if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.pkgList.any { it == packageName }) return false
    }
    return true
}

/**
 * The flags are added to the caller's Intent in place, so that object is changed.
 */
fun Context.startActivityWithFlags(intent: Intent, clearTask: Boolean, newTask: Boolean) {
    if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    if (clearTask) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    startActivity(intent)
}
