/*
 * Opens a tag's admin URL in a custom tab without a share button, or logs a warning with the tag
 * when it has no admin URL.
 */
package app.tags.actions

import app.navigation6.AnalyticsContext
import logging.Logger
import tagmodel.Tag
import app.main.usecases.UrlNavigationUseCase

class TagAdminPageOpener(
    private val openWebPageScreen: UrlNavigationUseCase,
) {

    suspend fun openTagAdminPage(tag: Tag, analyticsContext: AnalyticsContext) {
        // The value is read into a local so that the null check below smart-casts it to non-null
        // for the url argument.
        val adminUrl = tag.adminUrl
        if (adminUrl != null) {
            // Opened in a custom tab without a share button.
            openWebPageScreen.openInCustomTab(
                url = adminUrl,
                showShareButton = false,
                analyticsContext = analyticsContext,
            )
        } else {
            Logger.warn("Tried to open tag admin page when admin url is null: $tag")
        }
    }
}
