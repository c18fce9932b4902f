/*
 * Runs the media session service. On creation it injects its dependencies, installs the custom
 * notification provider, builds an ExoPlayer with 10-second seek steps, and wraps it in a single
 * MediaSession that every controller receives. Below API 33, a player listener rebuilds the
 * command buttons whenever playback starts or stops. On destruction, the player and session are
 * released and the reference is cleared.
 */
package com.telridex.app.feature_speech.domain.service

import android.os.Build
import analytics.AnalyticsRepository
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import dagger.hilt.android.AndroidEntryPoint
import injection.EntryPointAccessor
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import logging.Logger

@UnstableApi
@AndroidEntryPoint
class PlaybackService : MediaSessionService() {

  private var mediaSession: MediaSession? = null

  @Inject
  lateinit var analyticsRepository: AnalyticsRepository

  @Inject
  lateinit var customMediaLayout: CustomMediaLayout

  @Inject
  lateinit var sessionCallback: MediaSessionCallback

  @Inject
  lateinit var notificationProvider: MediaNotificationProvider

  override fun onCreate() {
    // Injection runs before super.onCreate so every injected field is set before the rest of
    // onCreate reads it.
    EntryPointAccessor.component(this).serviceComponentBuilder().service(this).build().injectPlaybackService(this)
    Logger.appLogger.info("Creating media session service")
    super.onCreate()
    setMediaNotificationProvider(notificationProvider)

    // Seek back / forward step of the player, in milliseconds
    val seekIncrementMs = 10.toDuration(DurationUnit.SECONDS).inWholeMilliseconds

    // 10 seconds becomes 10,000 ms in both directions, matching the replay10s and forward10s
    // buttons.
    val player = ExoPlayer
      .Builder(this)
      .setSeekBackIncrementMs(seekIncrementMs)
      .setSeekForwardIncrementMs(seekIncrementMs)
      .build()
      .apply {
        addListener(PlayerListener())
      }

    mediaSession = MediaSession
      .Builder(this, player)
      .setCallback(sessionCallback)
      .build()
      .apply {
        customMediaLayout.updateCommandButtons(this)
      }
  }

  inner class PlayerListener : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
      Logger.appLogger.info("Audio isPlaying changed: $isPlaying")
      if (!isTiramisuOrLater) {
        mediaSession?.let(customMediaLayout::updateCommandButtons)
      }
    }
  }

  /**
   * Returns null once onDestroy has cleared the session.
   */
  override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

  override fun onDestroy() {
    try {
      Logger.appLogger.info("Destroying media session")
      mediaSession?.apply {
        player.stop()
        player.clearMediaItems()
        player.release()
        release()
        mediaSession = null
      }
    } catch (e: Exception) {
      Logger.appLogger.error("Error destroying media session")
    }
    // Kept in its own try so the parent teardown still runs when releasing the session throws.
    try {
      super.onDestroy()
    } catch (e: Exception) {
      Logger.appLogger.error("Error destroying media session by parent method")
    }
  }

  companion object {

    /**
     * Read once when the class loads: true on API 33 and above.
     */
    val isTiramisuOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
  }
}
