package app.android

import android.content.Intent
import android.net.Uri

/**
 * Data counts as a deep link only for ACTION_VIEW intents; otherwise null.
 */
val Intent.deepLink: Uri?
    get() = if (action == Intent.ACTION_VIEW) data else null
