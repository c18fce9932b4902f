/*
 * Builds the row of command buttons for a media session, pushes it to the session as its custom
 * layout, and keeps the last list in commandButtons. From API 33 on, only the two 10-second seek
 * buttons are made, and each carries a custom action string. Below API 33, previous, play/pause
 * and next are inserted between them, and every button carries a player command code instead. The
 * play/pause icon and label are fixed from isPlaying when the list is built, so
 * updateCommandButtons must run again whenever playback starts or stops.
 */
package com.telridex.app.feature_speech.domain.service

import android.app.Application
import android.os.Bundle
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import com.google.common.collect.ImmutableList
import com.telridex.app.R
import com.telridex.app.feature_speech.domain.service.PlaybackService.Companion.isTiramisuOrLater
import logging.Logger

@UnstableApi
class CustomMediaLayout(
  private val application: Application,
) {

  init {
    Logger.appLogger.info("Initializing custom media layout")
  }

  /**
   * Read-only outside the class, and empty until the first updateCommandButtons call.
   */
  var commandButtons: ImmutableList<CommandButton> = ImmutableList.of()
    private set

  fun updateCommandButtons(mediaSession: MediaSession) {
    val isPlaying = mediaSession.player.isPlaying

    val buttons = mutableListOf(
      createCommandButton(
        customAction = "replay10s",
        commandCode = Player.COMMAND_SEEK_BACK,
        iconResId = R.drawable.ic_baseline_replay_10s,
        displayNameResId = R.string.audio_replay_10s
      ),
      createCommandButton(
        customAction = "forward10s",
        commandCode = Player.COMMAND_SEEK_FORWARD,
        iconResId = R.drawable.ic_baseline_forward_10s,
        displayNameResId = R.string.audio_forward_10s
      )
    )

    if (!isTiramisuOrLater) {
      // Inserting at 1, 2 and 3 in turn changes [replay, forward] into [replay, skipPrev,
      // playPause, skipNext, forward], so the seek buttons stay at the ends.
      buttons.add(
        1,
        createCommandButton(
          customAction = "skipPrev",
          commandCode = Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM,
          iconResId = R.drawable.ic_baseline_skip_previous,
          displayNameResId = R.string.audio_skip_previous
        )
      )
      buttons.add(
        2,
        createCommandButton(
          customAction = "playPause",
          commandCode = Player.COMMAND_PLAY_PAUSE,
          iconResId = if (isPlaying) R.drawable.ic_baseline_pause else R.drawable.ic_baseline_play_arrow,
          displayNameResId = if (isPlaying) R.string.audio_pause else R.string.audio_play
        )
      )
      buttons.add(
        3,
        createCommandButton(
          customAction = "skipNext",
          commandCode = Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM,
          iconResId = R.drawable.ic_baseline_skip_next,
          displayNameResId = R.string.audio_skip_next
        )
      )
    }
    commandButtons = ImmutableList.copyOf(buttons)
    mediaSession.setCustomLayout(commandButtons)
  }

  private fun createCommandButton(
    customAction: String,
    commandCode: Int,
    iconResId: Int,
    displayNameResId: Int,
  ): CommandButton {
    return CommandButton
      .Builder()
      .setDisplayName(application.getString(displayNameResId))
      .setSessionCommand(
        if (isTiramisuOrLater) {
          SessionCommand(customAction, Bundle.EMPTY)
        } else {
          SessionCommand(commandCode)
        }
      )
      .setIconResId(iconResId)
      .build()
  }
}
