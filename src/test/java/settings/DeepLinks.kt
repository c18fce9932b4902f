package settings

import android.content.Intent
import com.telridex.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import start.ProgramStart
import start.assertShows
import start.click
import start.type

/**
 * J52 The deep-link patterns and what each must reach, walked by [DeepLinkColdStartTest] and
 * [DeepLinkNewIntentTest] with their way of handing the link to the app.
 */
internal fun ProgramStart.walkDeepLinks(deliver: (String) -> Unit) {
    val site = "https://www.reader.example"
    deliver("com.telridex.app://articles/103")
    assertShows("A new moon found around a distant planet", "Ruth Akande")
    deliver("$site/news/105")
    assertShows("Energy firms invest in offshore wind", "Tom Becker")
    deliver("$site/morning-edition")
    assertShows("Listen to the morning edition", "Good morning. Here is what matters today.")
    deliver("$site/morning-edition/102")
    assertShows("Shares steady ahead of rate decision")
    deliver("$site/app/plans/premium-monthly")
    assertShows(application.getString(R.string.my_membership_plans_heading), "reader@example.com")
    deliver("$site/app/refer")
    assertShows(application.getString(R.string.recommend_message), backend.baseUrl + "web/refer/")
    deliver("$site/app/webpage/https%3A%2F%2Fexample.org%2Fpage")
    val tab = shadowOf(application).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, tab.action)
    assertEquals("https://example.org/page", tab.dataString)
    // A first-party page gets the user's etok in the tab; analytics gets the link without it.
    deliver("$site/app/webpage/https%3A%2F%2Fwww.reader.example%2Fabout")
    assertTrue(shadowOf(application).nextStartedActivity.dataString!!.contains("etok="))
    runUntilSettled()
    val views = backend.events.map { it.toString() }.filter { "web-page.view" in it }
    assertTrue(views.toString(), views.any { "www.reader.example/about" in it } && views.none { "etok" in it })

    // The login link opens sign-in; the e-mailed link's token signs in and reaches home.
    deliver("$site/app/login")
    assertShows(application.getString(R.string.log_in_top_header))
    type("reader@example.com")
    click(application.getString(R.string.continue_with_email).uppercase())
    val token = backend.outbox.last().token
    deliver("$site/app/verify/$token")
    assertShows("Coastal towns plan for higher tides")
    assertNotNull(Regex("\"authToken\":\"[^\"]+\"").find(java.io.File(application.filesDir, "datastore/app-settings.json").readText()))
}
