/*
 * Renders the top app bar for the article pager: the title comes from the screen model's collected
 * state, and when an article is present, a row of text-size, save, share and admin actions. Each
 * action routes back into IxdaDexScreenModel or its articleDelegate, passing the page index and
 * the "article-pager" label. With a null article, the bar has no actions.
 */
package app.sellera

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import app.ixdadex.IxdaDexScreenModel
import app.ixdadex.IxdaDexState
import app.article.buttons.SaveArticleButton
import app.article.buttons.ShareArticleButton
import app.article.buttons.TextSizeButton
import app.article.buttons.ArticleAdminActions
import app.settings.data.localAppSettings
import app.ui.composables.AppTopAppBar as InklTopAppBar
import article.Article
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.TopAppBarScrollBehavior
import hidden.*

@Composable
fun IxdaDexAppBar(
    article: Article?,
    index: Int,
    scrollBehavior: TopAppBarScrollBehavior,
    screenModel: IxdaDexScreenModel
) {
    // The text size shown by TextSizeButton is read from these settings, while changes to it go
    // through the screen model.
    val settings = localAppSettings().current
    InklTopAppBar(
        title = currentState(screenModel.collectState()).title.resolve(),
        scrollBehavior = scrollBehavior,
        actions = {
            if (article != null) {
                // action buttons use the theme color at full alpha
                CompositionLocalProvider(
                    LocalContentColor provides MaterialTheme.colors.j(),
                    LocalContentAlpha provides 1.0f) {
                    // true means a step up and false a step down; the button displays
                    // settings.textSize, not a value held by the screen model.
                    TextSizeButton(
                        settings.textSize,
                        onIncrease = {
                            screenModel.onTextSizeChanged(true)
                        },
                        onDecrease = {
                            screenModel.onTextSizeChanged(false)
                        }
                    )
                    // The saved flag is queried from the delegate on every composition, and the
                    // toggle reports the page index as position.
                    SaveArticleButton(
                        screenModel.articleDelegate.isSaved(article),
                        onClick = {
                            screenModel.articleDelegate.onToggleSavedArticle(
                                article = article,
                                position = index,
                                articleViewType = "article-pager"
                            )
                        }
                    )
                    // Share goes through the screen model rather than straight to the delegate.
                    ShareArticleButton(
                        onClick = {
                            screenModel.onShareArticle(
                                article = article,
                                currentPage = index,
                                initiator = "article-pager"
                            )
                        }
                    )
                    // Admin actions receive the delegate itself, with the same index and
                    // "article-pager" label as the other buttons.
                    ArticleAdminActions(
                        article,
                        screenModel.articleDelegate,
                        index,
                        "article-pager"
                    )
                }
            }
        }
    )
}

/**
 * Reading state.value during composition makes the caller recompose when IxdaDexState
 * changes, so the title stays current.
 */
private fun currentState(state: State<IxdaDexState>): IxdaDexState = state.value
