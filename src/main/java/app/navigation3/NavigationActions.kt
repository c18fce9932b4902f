/*
 * Groups two navigation use cases so that callers receive them together.
 */
package app.navigation3

import app.article.usecase.NavigateToArticleUseCase
import app.deeplink.NavigateWithAnalytics

class NavigationActions(val openIxdaDex: NavigateToArticleUseCase, val openHomeScreen: NavigateWithAnalytics)
