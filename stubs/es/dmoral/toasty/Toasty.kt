// Stand-in for the Toasty library (es.dmoral.toasty), which no registry here serves: a plain Toast with the message.
package es.dmoral.toasty

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.Toast

object Toasty {
    @JvmStatic
    fun custom(
        context: Context,
        message: Int,
        icon: Drawable?,
        tintColorRes: Int,
        duration: Int,
        withIcon: Boolean,
        shouldTint: Boolean,
    ): Toast = Toast.makeText(context, message, duration)

    @JvmStatic
    fun error(context: Context, message: Int, duration: Int): Toast = Toast.makeText(context, message, duration)

    @JvmStatic
    fun success(context: Context, message: Int, duration: Int): Toast = Toast.makeText(context, message, duration)
}
