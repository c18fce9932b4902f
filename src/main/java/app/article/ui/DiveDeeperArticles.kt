/*
 * Renders a heading and one excerpt per similar article, turning each tap into that excerpt's
 * position.
 */
package app.article.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import article.Article
import com.telridex.app.R

/**
 * The similar articles under an article page; onClick gets the index of the tapped one.
 */
@Composable
fun DiveDeeperArticles(
    data: List<Article>?,
    onClick: (Int) -> Unit,
) {
    // Null and an empty list are treated alike: the function returns before emitting anything, so
    // the heading never shows without articles.
    val articles = data.orEmpty()
    if (articles.isEmpty()) return
    Column(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
        Text(
            text = stringResource(R.string.dive_deeper_title),
            style = MaterialTheme.typography.h3,
            color = MaterialTheme.colors.onBackground,
            modifier = Modifier.padding(bottom = 8.dp)
        )
        // The index is the article's position in data, so tapping the third excerpt calls
        // onClick(2).
        articles.forEachIndexed { index, article ->
            DiveDeeperExcerpt(
                article = article,
                onClick = { onClick(index) },
                modifier = Modifier.padding(vertical = 4.dp)
            )
        }
    }
}
