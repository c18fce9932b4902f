/*
 * Builds a Custom Tabs intent for this URI, with the share button shown only when asked, then sets
 * the URI as its data.
 */
package app.android

import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

fun Uri.createCustomTabIntent(
    showShareButton: Boolean = false,
): Intent = CustomTabsIntent.Builder()
    .setShareState(if (showShareButton) CustomTabsIntent.SHARE_STATE_ON else CustomTabsIntent.SHARE_STATE_OFF)
    .build()
    .intent
    .apply { data = this@createCustomTabIntent }
