/*
 * Builds the scrollable PribeZa screen from a PribeZa value: one header item with the editor's
 * message, then, for each section, a divider-and-title item followed by one excerpt item per
 * article, and finally a footer item. Article clicks and the footer's continue-reading action go
 * to the screen model, which receives the whole section list along with the clicked article.
 */
package app.pribeza.ui2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.article.excerpt.ArticleExcerpt
import app.pribeza.PribeZa
import app.pribeza.ui.PribeZaScreenModel

@Composable
internal fun PribeZaContent(screenModel: PribeZaScreenModel, data: PribeZa) {
    // Sets the default text color to the surface's content color at full opacity, so the header,
    // titles and excerpts inherit it unless they override it.
    CompositionLocalProvider(
        LocalContentColor provides MaterialTheme.colors.onSurface,
        LocalContentAlpha provides 1f
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize()
        ) {
            item {
                PribeZaHeader(
                    editorsMessageHtml = data.editorsMessageHtml,
                    isHighlighted = data.editorsMessageHighlighted,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )
            }
            // Each section adds one title item plus one item per article; for example, sections
            // with 3 and 2 articles give 1 header + 2 titles + 5 excerpts + 1 footer = 9 items.
            data.sections.forEach { section ->
                item {
                    val sectionHeaderStyle = MaterialTheme.typography.subtitle1
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        color = MaterialTheme.colors.primary
                    )
                    Text(
                        text = section.name,
                        modifier = Modifier.padding(16.dp),
                        style = sectionHeaderStyle
                    )
                }
                // The index counts from 0 within this section's articles, so it restarts for every
                // section.
                itemsIndexed(items = section.articles) { index, article ->
                    ArticleExcerpt(
                        index,
                        article,
                        screenModel.articleDelegate,
                        { screenModel.onArticleClick(data.sections, article) },
                    )
                }
            }
            item {
                PribeZaFooter(screenModel::onContinueReading)
            }
        }
    }
}
