/*
 * Connects a media3 MediaSession to the app's article, analytics and speech services. On connect
 * it attaches a player listener that clears the queue after the final item ends and, on each item
 * transition, fetches and queues the next page of articles from a URL stored in the item's
 * metadata writer field. It also advertises the custom layout's session commands, maps the
 * "forward10s" and "replay10s" actions to seeks, and logs analytics for play/pause and seek
 * requests. Before the player takes added items, each item's URI is taken from its metadata
 * station field. The mutex and fetchedUrls are shared by all transition coroutines, so a URL whose
 * page was queued is not fetched again.
 */
package com.telridex.app.feature_speech.domain.service

import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Rating
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import app.audio.AudioListener
import analytics.AnalyticsRepository
import app.article2.ArticleRepository
import article.Source
import app.link.HttpUrl
import app.navigation6.AnalyticsContext
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import logging.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Callback for handling session
 */
@UnstableApi
class MediaSessionCallback(
    private val coroutineScope: CoroutineScope,
    private val analyticsRepository: AnalyticsRepository,
    private val articleRepository: ArticleRepository,
    private val mediaLayout: CustomMediaLayout,
    private val speechPlayerDelegate: AudioListener,
) : MediaSession.Callback {
    /**
     * Makes the contains-check, fetch and add on fetchedUrls run as one step; without it, two
     * quick transitions carrying the same next url could both fetch and queue that page.
     */
    private val mutex = Mutex()
    /**
     * Holds next urls whose page was queued; it is only written inside the mutex and only after a
     * successful fetch.
     */
    private val fetchedUrls = mutableSetOf<String>()

    init {
        Logger.info("Initializing media session callback")
    }

    /**
     * articleId is null when the player has no current item.
     */
    private fun buildAnalyticsContext(session: MediaSession): AnalyticsContext = AnalyticsContext(
        articleId = session.player.currentMediaItem?.mediaId
    )

    override fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo): MediaSession.ConnectionResult {
        val connectionResult = super.onConnect(session, controller)
        val player = session.player

        // A new listener is registered on each onConnect call, so every connected controller adds
        // one; the mutex and fetchedUrls keep them from queuing a url twice.
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                Logger.info("onPlaybackStateChanged: $playbackState")
                // Only the end of the last item clears the queue; for example, with 3 items,
                // STATE_ENDED at index 2 stops and clears, but a STATE_ENDED reported at index 1
                // leaves the queue as it is.
                if (playbackState == Player.STATE_ENDED && player.isLastItem) {
                    Logger.info("Playback finished. Clearing up the current queue.")
                    player.stop()
                    player.clearMediaItems()
                }
            }

            // when a media item carries a next url that was not fetched yet, we fetch more articles
            // for playback
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                // The writer metadata field is read as the next page url; it is null for a null
                // item or a missing writer, and then the coroutine only takes the lock and does
                // nothing.
                val nextUrlToFetch = mediaItem?.mediaMetadata?.writer?.toString()
                coroutineScope.launch {
                    mutex.withLock {
                        if (nextUrlToFetch != null && !fetchedUrls.contains(nextUrlToFetch)) {
                            try {
                                Logger.info("Found a media item with new next url. Fetching more from: $nextUrlToFetch")
                                // The url is recorded only after both getArticles and queuePage
                                // succeed, so a failed fetch leaves it open for another try on a
                                // later transition.
                                val urlSource = Source.UrlSource(HttpUrl(nextUrlToFetch))
                                val page = articleRepository.getArticles(urlSource, false)
                                speechPlayerDelegate.queuePage(page, isFirstPlay = false)
                                val articles = page.articles
                                Logger.info("Queued up ${articles.size} article items for media player")
                                fetchedUrls.add(nextUrlToFetch)
                            } catch (e: Exception) {
                                // Cancellation of the coroutine scope is rethrown rather than
                                // logged as a failed fetch, so cancelling the scope still stops
                                // the coroutine.
                                if (e is CancellationException) throw e
                                Logger.error(e, "Failed to fetch more media items")
                            }
                        }
                    }
                }
            }
        })

        // Starts from the commands granted by the default connect handling and adds each button's
        // session command; mapNotNull skips buttons that have none.
        val sessionCommands = connectionResult.availableSessionCommands.buildUpon()

        mediaLayout.commandButtons.mapNotNull { it.sessionCommand }
            .forEach { sessionCommands.add(it) }

        return MediaSession.ConnectionResult.accept(
                sessionCommands.build(),
                connectionResult.availablePlayerCommands
            )
    }

    // handle control events (non-playback)
    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle
    ): ListenableFuture<SessionResult> {
        Logger.info("Custom command: $customCommand")

        when (customCommand.customAction) {
            "forward10s" -> {
                session.player.seekForward()
                analyticsRepository.logSpeechFastForward(buildAnalyticsContext(session))
            }
            "replay10s" -> {
                session.player.seekBack()
                analyticsRepository.logSpeechRewind(buildAnalyticsContext(session))
            }
            else -> Logger.warning("Unexpected custom command: ${customCommand.customAction}")
        }

        // Success is returned for every action, including unrecognized ones that were only logged.
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
    }

    // track analytics for player commands (play/pause, seek, skip back/forward)
    override fun onPlayerCommandRequest(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        playerCommand: Int
    ): Int {
        val currentMediaId = session.player.currentMediaItem?.mediaId
        Logger.info("Player command: $playerCommand. Current media id: ${currentMediaId}")

        // The check runs before the command is carried out, so isPlaying still shows the old
        // state: a toggle while playing logs a pause. Other commands log nothing, and the default
        // result is returned for all of them.
        when (playerCommand) {
            Player.COMMAND_PLAY_PAUSE -> {
                if (session.player.isPlaying) {
                    analyticsRepository.logSpeechPause(buildAnalyticsContext(session))
                } else {
                    analyticsRepository.logSpeechPlay(buildAnalyticsContext(session))
                }
            }
            Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM -> {
                analyticsRepository.logSpeechPositionChanged(buildAnalyticsContext(session))
            }
            Player.COMMAND_SEEK_BACK -> {
                analyticsRepository.logSpeechRewind(buildAnalyticsContext(session))
            }
            Player.COMMAND_SEEK_FORWARD -> {
                analyticsRepository.logSpeechFastForward(buildAnalyticsContext(session))
            }
        }

        return super.onPlayerCommandRequest(session, controller, playerCommand)
    }

    // add media items to the player (can be single or multiple)
    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>
    ): ListenableFuture<MutableList<MediaItem>> {
        // Only the URI changes; other item fields are kept, and the list is returned already
        // resolved.
        val updatedMediaItems: MutableList<MediaItem> = mediaItems
            .map { mediaItem ->
                mediaItem.buildUpon()
                    .setUri(mediaItem.mediaMetadata.station.toString())
                    .build()
            }
            .toMutableList()
        return Futures.immediateFuture(updatedMediaItems)
    }

    // send the custom button layout to a newly connected controller
    override fun onPostConnect(session: MediaSession, controller: MediaSession.ControllerInfo) {
        // Controllers reporting a controllerVersion of 0 are skipped, and nothing is sent when the
        // layout has no buttons.
        if (mediaLayout.commandButtons.isNotEmpty()) {
            if (controller.controllerVersion != 0) {
                session.setCustomLayout(controller, mediaLayout.commandButtons)
            }
        }
    }

    // external interface to handle rating
    override fun onSetRating(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        rating: Rating
    ): ListenableFuture<SessionResult> = super.onSetRating(mediaSession, controller, rating)

    /**
     * Both rating overloads only delegate to the default handling.
     */
    override fun onSetRating(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaId: String,
        rating: Rating
    ): ListenableFuture<SessionResult> = super.onSetRating(mediaSession, controller, mediaId, rating)

    /**
     * True when the current index is the final index, for example index 4 of 5 items.
     */
    private val Player.isLastItem: Boolean
        get() = currentMediaItemIndex == mediaItemCount - 1
}
