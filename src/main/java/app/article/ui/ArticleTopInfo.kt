/*
 * Lays out an article's header as one padded column, top to bottom. It reads a feature flag from
 * the local app settings and sends taps out through the two delegates: publisher taps go to the
 * article delegate, and author taps go through ArticleAuthorsFlow to the author delegate.
 */
package app.article.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.android.getRelativeTimeText
import app.article.delegate.ArticleDelegate
import app.article.excerpt.PublisherInfo
import app.settings.data.localAppSettings
import article.Article
import article.ArticleContent
import authors.delegate.AuthorDelegate

/**
 * The head of an article page: publisher, title (sized with the reader's text size), byline,
 * author pills and publish time. The publisher opens its articles when the feature flag allows.
 */
@Composable
fun ArticleTopInfo(
    article: Article,
    content: ArticleContent,
    textSize: Int,
    authorDelegate: AuthorDelegate,
    articleDelegate: ArticleDelegate,
) {
    // The flag is read during composition, so when it is off the publisher gets a plain Modifier
    // and takes no taps at all.
    val clickablePublisher = localAppSettings().current.featureFlags.clickableArticlePublisher
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp)) {
        PublisherInfo(
            article.publisher,
            if (clickablePublisher) Modifier.clickable { articleDelegate.onOpenPublisherArticles(article) } else Modifier
        )
        // The title grows with the reader setting: a textSize of 4 gives 16 + 4 = 20sp, and 0
        // keeps the 16sp base.
        Text(
            text = article.title,
            modifier = Modifier.padding(vertical = 8.dp),
            style = MaterialTheme.typography.h2.copy(fontSize = (16 + textSize).sp),
            color = MaterialTheme.colors.onBackground
        )
        // A null byline adds nothing, not even space.
        content.byline?.let { byline ->
            Text(
                text = byline,
                style = MaterialTheme.typography.body2,
                color = MaterialTheme.colors.onBackground
            )
        }
        ArticleAuthorsFlow(content.authors, authorDelegate)
        // The publish time is shown relative to the current time rather than as a date.
        Text(
            text = getRelativeTimeText(article.publishedAt),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.caption,
            color = MaterialTheme.colors.secondary
        )
    }
}
