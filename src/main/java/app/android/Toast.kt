package app.android

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import ym.e_2

fun Context.errorToast(@StringRes resId: Int) {
    // Posted to the main looper, so it can be called from any thread; the toast shows after the
    // main thread's current work.
    Handler(Looper.getMainLooper()).post { showErrorToastNow(resId) }
}

private fun Context.showErrorToastNow(@StringRes resId: Int) {
    e_2.r(this, resId, Toast.LENGTH_SHORT).show()
}

fun Context.successToast(@StringRes resId: Int) {
    Handler(Looper.getMainLooper()).post { showSuccessToastNow(resId) }
}

private fun Context.showSuccessToastNow(@StringRes resId: Int) {
    e_2.t(this, resId, Toast.LENGTH_SHORT).show()
}
