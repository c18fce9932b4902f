package navigation

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import app.navigation6.AnalyticsContext

/**
 * A VIEW intent for this app's deep link at [url] (a path such as `news/<id>` or `app/login`),
 * carrying [analyticsContext] where DeepLinkProcessor reads it. Startable from a non-activity
 * context.
 */
fun createDeepLinkIntent(url: String, analyticsContext: AnalyticsContext): Intent =
    Intent(Intent.ACTION_VIEW, Uri.parse("https://www.reader.example/$url"))
        .setPackage("com.telridex.app")
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtra("com.telridex.app.analyticsContext", analyticsContext as Parcelable)
