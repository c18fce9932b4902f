/*
 * Reads a raw resource fully into a string, and use closes the reader afterwards.
 */
package app.android

import android.content.Context
import androidx.annotation.RawRes

fun Context.readRawText(@RawRes resId: Int): String {
    return resources.openRawResource(resId).bufferedReader().use { it.readText() }
}
