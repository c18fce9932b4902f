/*
 * Plays speech audio for a page of articles through a Media3 MediaController and publishes the
 * result as a ListenState. onPlayerEvent either starts a new session or toggles playback,
 * depending on the current state. onStartSpeech clears the player and calls queuePage, which
 * builds media items in parallel and hands them to the controller in article order. PlayerListener
 * turns player callbacks into state updates through updateAudioState, and polls while audio is
 * playing. playbackJobs and the state holder are shared by all of these paths.
 */
package app.audio

import analytics.AnalyticsRepository
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import app.navigation6.AnalyticsContext
import article.ArticlesPage
import app.speech.BuildMediaItemUseCase
import app.state.MutableStateHolder
import app.state.StateSource
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger

class SpeechPlayerDelegateImpl(
    private val scope: CoroutineScope,
    private val buildMediaItem: BuildMediaItemUseCase,
    private val mediaController: ListenableFuture<MediaController>,
    private val analyticsRepository: AnalyticsRepository
) : AudioListener, StateSource<ListenState> by MutableStateHolder<ListenState>(ListenState.Idle) {

    /**
     * Holds the load jobs launched by queuePage, and is emptied only by onStopAudio.
     */
    private val playbackJobs = mutableListOf<Job>()
    /**
     * Each access calls Future.get, which blocks until the controller future completes and throws
     * if that future failed.
     */
    private val controller get() = mediaController.get()
    /**
     * This must be set through setAnalyticsContext before a stop with analyticsEnd or an ended playback.
     * Otherwise reading it throws.
     */
    private lateinit var analyticsContext: AnalyticsContext

    /**
     * Serializes the hand-off phase of overlapping queuePage loads, so the items of one page are
     * not interleaved with those of another.
     */
    private val mutex = Mutex()
    /**
     * A single instance, so the remove-then-add in queuePage leaves the listener registered at
     * most once.
     */
    private val listener = PlayerListener()

    init {
        Logger.d("Initializing speech player delegate")
    }

    override fun setAnalyticsContext(analyticsContext: AnalyticsContext) {
        this.analyticsContext = analyticsContext
    }

    @Composable
    override fun collectListenState(): State<ListenState> = collectState()

    /**
     * Idle or Stopped starts a new session, Loading or Buffering ignores the event, and Playing,
     * whether paused or not, toggles playback.
     */
    override fun onPlayerEvent(page: ArticlesPage) {
        with(getValue()) {
            when (this) {
                is ListenState.Idle, is ListenState.Stopped -> onStartSpeech(page)
                is ListenState.Loading, is ListenState.Buffering -> {}
                is ListenState.Playing -> togglePlayback()
            }
        }
    }

    override fun onStopAudio(analyticsEnd: Boolean) {
        val state = getValue()
        // Makes repeated stops no-ops, so a stop triggered by onPlayerError after a normal stop
        // does nothing here.
        if (state == ListenState.Stopped || state == ListenState.Idle) return

        try {
            Logger.d("Stopping audio player")
            // Every load job is cancelled before the controller stops, so no pending load can
            // append items afterwards.
            playbackJobs.forEach { it.cancel() }
            playbackJobs.clear()
            controller.stop()
            controller.clearMediaItems()

            // Without analyticsEnd the state is not refreshed here, so callers or player callbacks
            // must update it.
            if (analyticsEnd) {
                analyticsRepository.logSpeechNavigateAway(analyticsContext)
                // After stop the controller reports STATE_IDLE, which maps to Idle.
                updateAudioState()
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.e(e, "Failed to stop audio")
        }
    }

    override fun queuePage(page: ArticlesPage, isFirstPlay: Boolean) {
        playbackJobs += scope.launch {
            val articles = page.articles
            if (articles.isEmpty()) {
                Logger.w("Tried to load media items from an empty page")
                return@launch
            }

            Logger.d("Loading ${articles.size} article audio tracks. Initial: $isFirstPlay")
            val firstArticle = articles.first()
            updateState {
                // A null speechUrl on the first article gives Loading, and any other value gives
                // Buffering.
                if (firstArticle.speechUrl == null) ListenState.Loading else ListenState.Buffering
            }

            // Keyed by article index so results keep their page position; an index whose build
            // returned null simply has no entry.
            val queue = sortedMapOf<Int, MediaItem>()

            // Each item is built in its own child coroutine, so builds run in parallel. Because
            // they are children of this load's job, onStopAudio cancels them along with it.
            val buildJobs = articles.mapIndexed { index, article ->
                launch(coroutineContext) {
                    val item = buildMediaItem(article, page.nextUrl)
                    item?.let { queue[index] = it }
                }
            }

            try {
                mutex.withLock {
                    var isFirstItem = true
                    // Joining in index order keeps the player queue in article order: if article 2
                    // finishes first, the loop still waits for article 0 before adding anything.
                    buildJobs.forEachIndexed { index, job ->
                        job.join()

                        queue[index]?.let { item ->
                            if (isFirstPlay && isFirstItem) {
                                isFirstItem = false
                                Logger.d("Setting a media item to the player: ${item.mediaId}")
                                controller.prepare()
                                controller.removeListener(listener)
                                controller.addListener(listener)
                                controller.setMediaItem(item)
                                controller.setPlaybackSpeed(1.0F)
                                controller.play()
                                updateState { ListenState.Buffering } // Transition past Loading on first track
                            } else {
                                Logger.d("Adding a media item to the player: ${item.mediaId}")
                                controller.addMediaItem(item)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // The load runs in its own coroutine, so a failed player call is caught here and
                // not by onStartSpeech.
                if (e is CancellationException) throw e
                Logger.e(e, "Failed to load speech playback")
                // Moving to Stopped lets the next onPlayerEvent start a fresh session.
                updateState { ListenState.Stopped }
            }
        }
    }

    /**
     * Reads isPlaying and does the opposite, so a ready but paused player resumes and a playing
     * one pauses.
     */
    fun togglePlayback() {
        try {
            Logger.d("Toggling audio player. isPlaying: ${controller.isPlaying}")
            if (controller.isPlaying) controller.pause() else controller.play()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.e(e, "Failed to toggle audio")
        }
    }

    fun onStartSpeech(page: ArticlesPage) {
        // Prevent multiple jobs from stacking up
        val state = getValue()
        // Any active state blocks a second start; only Idle and Stopped get through.
        if (state is ListenState.Loading || state is ListenState.Buffering || state is ListenState.Playing) return

        scope.launch {
            try {
                Logger.d("Initiating speech playback. Article count: ${page.articles.size}")
                // Clears leftover items so the first-play load starts from an empty queue.
                controller.clearMediaItems()
                // queuePage only launches the load and returns, so the success log below means the
                // load was started, not finished.
                queuePage(page, true)
                Logger.d("Successfully started speech playback")
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Logger.e(e, "Failed to start speech playback")
                updateState { ListenState.Stopped }
            }
        }
    }

    /**
     * Derives ListenState from the controller. STATE_READY falls to the else branch, so a paused
     * ready player at 12 s becomes Playing(false, 12000 ms).
     */
    fun updateAudioState() {
        try {
            updateState {
                when (controller.playbackState) {
                    Player.STATE_IDLE -> ListenState.Idle
                    Player.STATE_BUFFERING -> ListenState.Buffering
                    Player.STATE_ENDED -> {
                        // Needs analyticsContext to be set, or the read throws and the catch below
                        // logs it, leaving the state unchanged.
                        analyticsRepository.logSpeechEnded(analyticsContext)
                        ListenState.Idle
                    }
                    else -> ListenState.Playing(controller.isPlaying, controller.currentPosition.milliseconds)
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.e(e, "Failed to update audio state")
        }
    }

    inner class PlayerListener : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            Logger.d("Audio isPlaying changed: $isPlaying")
            // Refreshes the state at once, then the loop below keeps the position current while
            // playback continues.
            updateAudioState()

            if (isPlaying) {
                scope.launch {
                    try {
                        // The loop polls every 500 ms while controller.isPlaying stays true, so the
                        // reported position advances about twice a second. Each isPlaying=true
                        // event starts its own loop.
                        while (controller.isPlaying) {
                            updateAudioState()
                            delay(500.milliseconds)
                        }
                    } catch (e: Exception) {
                        if (e is CancellationException) throw e
                        Logger.e(e, "Failed to poll player state")
                    }
                }
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            // Keeps Buffering, Idle and ended transitions in the state without waiting for an
            // isPlaying change.
            updateAudioState()
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            Logger.e(error, "Audio player error")
            // Cancels pending loads and empties the player unless the state is already Idle or
            // Stopped.
            onStopAudio()
            // Set explicitly because onStopAudio without analyticsEnd does not update the state,
            // and this allows a restart.
            updateState { ListenState.Stopped }
        }
    }
}
