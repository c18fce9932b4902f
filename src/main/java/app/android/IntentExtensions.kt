/*
 * Yields the intent's data URI only for ACTION_VIEW intents, otherwise null.
 */
package app.android

import android.content.Intent
import android.net.Uri

fun Intent.getDeepLinkUri(): Uri? = if (action == Intent.ACTION_VIEW) data else null
