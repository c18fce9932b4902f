/*
 * Shows error or success toasts through Toasty, posting each to the main looper so any thread can
 * call these. The private Now variants do the actual showing.
 */
package app.android

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import es.dmoral.toasty.Toasty

fun Context.showErrorToast(@StringRes resId: Int) {
    // Even on the main thread the toast appears later, after the caller returns.
    Handler(Looper.getMainLooper()).post { showErrorToastNow(resId) }
}

private fun Context.showErrorToastNow(@StringRes resId: Int) {
    Toasty.error(this, resId, Toast.LENGTH_SHORT).show()
}

fun Context.showSuccessToast(@StringRes resId: Int) {
    Handler(Looper.getMainLooper()).post { showSuccessToastNow(resId) }
}

private fun Context.showSuccessToastNow(@StringRes resId: Int) {
    Toasty.success(this, resId, Toast.LENGTH_SHORT).show()
}
