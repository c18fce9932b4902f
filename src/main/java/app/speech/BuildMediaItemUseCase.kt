/*
 * Turns an article into a Media3 item for speech playback, using the article's own speech URL or
 * one generated on demand.
 */
package app.speech

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import article.Article
import app.link.HttpUrl

class BuildMediaItemUseCase(
    private val generateSpeechUrl: GenerateSpeechUrlUseCase,
) {

    suspend operator fun invoke(article: Article, nextUrl: HttpUrl?): MediaItem? {
        // Generation can poll for about a minute. If it also yields no URL, no item is built and
        // null is returned.
        val speechUrl = article.speechUrl ?: generateSpeechUrl(article) ?: return null
        return MediaItem.Builder()
            .setMediaId(article.articleId)
            .setUri(speechUrl.value)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(article.title)
                    .setDisplayTitle(article.title)
                    .setArtist(article.publisher.name)
                    .setStation(speechUrl.value)
                    .setWriter(nextUrl?.value)
                    .setArtworkUri(article.audioCoverImage?.url?.let(Uri::parse))
                    .build()
            )
            .build()
    }

}
