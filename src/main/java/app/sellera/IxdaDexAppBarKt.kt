package app.sellera

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import app.ixdadex.IxdaDexScreenModel
import app.ixdadex.IxdaDexState
import app.article.buttons.SaveArticleButton
import app.article.buttons.ShareArticleButton
import app.article.buttons.TextSizeButton
import app.article.buttons.articleAdminActions
import app.settings.data.getCache
import app.ui.composables.InklTopAppBar
import article.Article
import i0.q_2
import i0.r_2
import i0.w0_2
import q0.o_2

/**
 * index is forwarded unchanged to the bookmark, share and admin actions.
 */
@Composable
fun IxdaDexAppBar(
    article: Article?,
    index: Int,
    scrollBehavior: o_2,
    screenModel: IxdaDexScreenModel
) {
    // Text size comes from the cached settings, not from screenModel state.
    val settings = getCache().current
    InklTopAppBar(
        title = currentState(screenModel.collectState()).title.asString(),
        scrollBehavior = scrollBehavior,
        actions = {
            if (article != null) {
                // action buttons use the theme color at full alpha
                CompositionLocalProvider(
                    r_2.a().c(w0_2.a.a().j()),
                    q_2.a().c(1.0f)) {
                    // onTextSizeChanged takes true to zoom in and false to zoom out.
                    TextSizeButton(
                        settings.textSize,
                        onZoomIn = {
                            screenModel.onTextSizeChanged(true)
                        },
                        onZoomOut = {
                            screenModel.onTextSizeChanged(false)
                        }
                    )
                    SaveArticleButton(
                        screenModel.articleDelegate.isBookmarked(article),
                        onToggleArticleBookmarkState = {
                            screenModel.articleDelegate.toggleArticleBookmarkState(
                                article = article,
                                position = index,
                                location = "article-pager"
                            )
                        }
                    )
                    // Share goes through onArticleClicked rather than a separate share handler.
                    ShareArticleButton(
                        onShare = {
                            screenModel.onArticleClicked(
                                article = article,
                                index = index,
                                location = "article-pager"
                            )
                        }
                    )
                    articleAdminActions(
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
