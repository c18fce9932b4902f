package articlelist

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.paging.compose.collectAsLazyPagingItems
import article.ArticlesPage
import app.article.buttons.ArticleLazyListContainer
import app.link.HttpUrl
import app.navigation6.AnalyticsContext
import app.settings.data.LocalAppSettings as LocalSettings
import app.speech.ui.ListenButton
import models.TextResource
import app.ui.composables.CollapsingScaffold
import app.ui.composables.EmptyPlaceholder
import app.ui.composables.AppTopAppBar as InklTopAppBar
import app.ui.screen.Screen
import app.article.mapping.toArticles
import cafe.adriel.voyager.hilt.getScreenModel
import java.io.Serializable
import kotlinx.parcelize.parcelableCreator

/**
 * Screen that displays a list of articles.
 *
 * @property args The navigation arguments for this screen
 */
data class ArticleListVoyagerScreen(private val args: Args) : Screen() {

    override val config = ScreenConfig(showBottomAppBar = false)

    /**
     * Arguments for the Article List Screen
     *
     * @property articleListUrl URL of the article list
     * @property analyticsContext The context for analytics tracking
     * @property emptyDrawableId Drawable resource ID for the empty state
     * @property emptyHeading Heading text for the empty state
     * @property emptyMessage Message text for the empty state
     * @property title Title text for the screen top bar
     * @property showListenButton Whether to show the listen button in the top bar
     */
    data class Args(
        val articleListUrl: HttpUrl,
        val analyticsContext: AnalyticsContext,
        val emptyDrawableId: Int,
        val emptyHeading: TextResource,
        val emptyMessage: TextResource,
        val title: TextResource,
        val showListenButton: Boolean,
    ) : Parcelable, Serializable {

        override fun describeContents() = 0

        // Fields are written positionally with no tags, so this order must match the reads in
        // createFromParcel exactly. Adding, removing or reordering a field on one side only
        // corrupts every value read after it.
        override fun writeToParcel(out: Parcel, flags: Int) {
            // HttpUrl and AnalyticsContext are written inline with no class name or null marker,
            // so they are read back through their own CREATOR and must never be null.
            articleListUrl.writeToParcel(out, flags)
            analyticsContext.writeToParcel(out, flags)
            out.writeInt(emptyDrawableId)
            out.writeParcelable(emptyHeading, flags)
            out.writeParcelable(emptyMessage, flags)
            out.writeParcelable(title, flags)
            // Booleans are stored as an int (1 or 0); createFromParcel treats any non-zero value
            // as true.
            out.writeInt(if (showListenButton) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel): Args {
                // All fields are non-null, so a null here means the parcel is out of step with
                // writeToParcel, and the !! throws rather than building a partial Args.
                return Args(
                    articleListUrl = parcelableCreator<HttpUrl>().createFromParcel(parcel),
                    analyticsContext = AnalyticsContext.CREATOR.createFromParcel(parcel),
                    emptyDrawableId = parcel.readInt(),
                    emptyHeading = parcel.readParcelable(Args::class.java.classLoader)!!,
                    emptyMessage = parcel.readParcelable(Args::class.java.classLoader)!!,
                    title = parcel.readParcelable(Args::class.java.classLoader)!!,
                    showListenButton = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Args?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Composable
    override fun Content() {
        // The factory builds the screen model from these args, so the model's data source comes
        // from articleListUrl.
        val screenModel = getScreenModel<ArticleListScreenModel, ArticleListScreenModel.Factory> {
            it.create(args)
        }
        val state by screenModel.collectState()

        val settings = LocalSettings.current

        // Articles currently loaded by the pager, used for the listen button
        val pagingItems = state.articleListState.data?.collectAsLazyPagingItems()
        // Only items the pager has already loaded are included; this is an empty list when there
        // is no paging data yet or nothing has loaded.
        val articles = pagingItems?.itemSnapshotList?.items?.toArticles() ?: emptyList()

        CollapsingScaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { scrollBehavior ->
                InklTopAppBar(
                    scrollBehavior = scrollBehavior,
                    title = args.title.resolve(),
                    actions = {
                        // Listen button is shown when the session allows it or the args request it.
                        if (settings.hasAuthToken() || args.showListenButton) {
                            // nextUrl is null until a page has been loaded, since lastPage is read
                            // with a safe call.
                            ListenButton(
                                screenModel,
                                ArticlesPage(articles, nextUrl = state.lastPage?.nextUrl)
                            )
                        }
                    }
                )
            },
            body = {
                ArticleLazyListContainer(
                    state.articleListState,
                    screenModel.articleDelegate,
                    screenModel::onArticleClick,
                    state.lazyListState,
                    Modifier.fillMaxSize(),
                    emptyStateContent = {
                        // Only show EmptyPlaceholder if heading or message has text
                        if (args.emptyHeading.resolve().isNotBlank() || args.emptyMessage.resolve().isNotBlank()) {
                            EmptyPlaceholder(
                                icon = args.emptyDrawableId,
                                heading = args.emptyHeading.resolve(),
                                message = args.emptyMessage.resolve()
                            )
                        }
                    }
                )
            },
        )
    }

}
