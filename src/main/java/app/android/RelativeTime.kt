package app.android

import android.text.format.DateUtils
import vr.d_2

fun d_2.getRelativeTimeText(): String {
    // A resolution of 0 lets spans under a minute show in seconds.
    return DateUtils.getRelativeTimeSpanString(j(), System.currentTimeMillis(), 0).toString()
}
