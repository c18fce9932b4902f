/*
 * Supplies the media-session notification, taking its title and text from the player's metadata
 * and its large icon from artwork cached in DataCache under the media id. On a cache miss, the
 * notification is returned at once without that artwork. Meanwhile a coroutine loads the
 * metadata's artwork URI with Coil, stores the bitmap and hands a rebuilt notification to the
 * framework callback. Both paths go through the private createNotification, which turns each
 * command button into an action using the same API-level split as CustomMediaLayout.
 */
package com.telridex.app.feature_speech.domain.service

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.media3.common.MediaMetadata
import androidx.media3.session.MediaNotification
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaStyleNotificationHelper
import coil.Coil
import coil.request.ImageRequest
import app.args.DataCache
import com.google.common.collect.ImmutableList
import com.telridex.app.R
import com.telridex.app.feature_speech.domain.service.PlaybackService.Companion.isTiramisuOrLater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MediaNotificationProvider(
  private val application: Application,
  private val dataCache: DataCache,
  private val scope: CoroutineScope,
) : MediaNotification.Provider {

  /**
   * Registers the channel at minimum importance on every notification build, and returns it so its
   * id can be set on the builder.
   */
  private fun createNotificationChannel(): NotificationChannelCompat {
    val channel = NotificationChannelCompat
      .Builder(PLAYER_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_MIN)
      .setName("Audio Player")
      .build()
    NotificationManagerCompat.from(application).createNotificationChannel(channel)
    return channel
  }

  override fun createNotification(
    mediaSession: MediaSession,
    customLayout: ImmutableList<CommandButton>,
    actionFactory: MediaNotification.ActionFactory,
    onNotificationChangedCallback: MediaNotification.Provider.Callback
  ): MediaNotification {
    val mediaMetadata = mediaSession.player.mediaMetadata
    val mediaItem = mediaSession.player.currentMediaItem
    val mediaId = mediaItem?.mediaId
    val artwork = loadArtwork(mediaId, dataCache)
    // A null media id skips the load, since there is no key to cache under; each call that misses
    // the cache starts its own load.
    if (artwork == null && mediaId != null) {
      scope.launch {
        val imageResult = ImageRequest
          .Builder(application)
          .data(mediaMetadata.artworkUri)
          .build()
          .let { Coil.imageLoader(application).execute(it) }
        // Any result whose drawable is not a BitmapDrawable ends the coroutine with no cache write
        // and no updated notification.
        val artworkBitmap = (imageResult.drawable as? BitmapDrawable)?.bitmap ?: return@launch
        dataCache.put(mediaId, artworkBitmap)

        // Rebuilt with the metadata captured when the load began; createNotification now finds the
        // bitmap that was just cached.
        val notification = createNotification(
          mediaSession = mediaSession,
          mediaMetadata = mediaMetadata,
          mediaId = mediaId,
          customCommands = customLayout,
          actionFactory = actionFactory,
        )
        onNotificationChangedCallback.onNotificationChanged(notification)
      }
    }

    return createNotification(
      mediaSession = mediaSession,
      mediaMetadata = mediaMetadata,
      mediaId = mediaId,
      customCommands = customLayout,
      actionFactory = actionFactory,
    )

  }

  override fun getNotificationChannelInfo(): MediaNotification.Provider.NotificationChannelInfo =
    MediaNotification.Provider.NotificationChannelInfo(PLAYER_CHANNEL_ID, "Audio Player")

  override fun handleCustomCommand(
    session: MediaSession,
    action: String,
    extras: Bundle
  ): Boolean {
    return true
  }

  private fun createNotification(
    mediaSession: MediaSession,
    mediaMetadata: MediaMetadata,
    mediaId: String?,
    customCommands: ImmutableList<CommandButton>,
    actionFactory: MediaNotification.ActionFactory
  ): MediaNotification {
    // Below API 33 a missing artwork falls back to a bundled bitmap; from API 33 on, the large
    // icon is left unset.
    val artwork = loadArtwork(mediaId, dataCache) ?: run {
      if (isTiramisuOrLater) {
        null
      } else {
        BitmapFactory.decodeResource(
          application.resources,
          R.drawable.notification_fallback_bg
        )
      }
    }
    val notificationBuilder = NotificationCompat
      .Builder(application, PLAYER_CHANNEL_ID)
      // small notification icon
      .setSmallIcon(2131165585)
      .setLargeIcon(artwork)
      .setContentTitle(mediaMetadata.title)
      .setContentText(mediaMetadata.artist)
      .apply {
        customCommands.forEach { commandButton ->
          val icon =
            IconCompat.createWithResource(application, commandButton.iconResId)
          val notifDisplayName = commandButton.displayName
          // Throws IllegalStateException for a button without a session command; buttons from
          // CustomMediaLayout always set one.
          val command = checkNotNull(commandButton.sessionCommand) {
            "Custom command button missing session command"
          }
          // API 33+ buttons carry a custom action string and extras, and older ones carry a player
          // command code, matching how CustomMediaLayout built them.
          this.addAction(
            if (isTiramisuOrLater) {
              actionFactory.createCustomAction(
                mediaSession,
                icon,
                notifDisplayName,
                command.customAction,
                command.customExtras
              )
            } else {
              actionFactory.createMediaAction(mediaSession, icon, notifDisplayName, command.commandCode)
            }
          )
        }
      }
      .setStyle(
        MediaStyleNotificationHelper.MediaStyle(mediaSession).setShowActionsInCompactView(1, 2, 3).setShowCancelButton(false)
      )
      .setOngoing(false)
      .setChannelId(createNotificationChannel().id)
      .build()

    // The same id is returned on every build, so each new notification replaces the previous one
    // instead of adding another.
    val notificationId = 1234567890
    return MediaNotification(notificationId, notificationBuilder)

  }

  companion object {

    private const val PLAYER_CHANNEL_ID = "example-audio-player"

    /**
     * Returns null for a null id without touching the cache; otherwise returns whatever Bitmap the
     * cache holds for that id.
     */
    private fun loadArtwork(mediaId: String?, dataCache: DataCache) = if (mediaId != null) dataCache.get<Bitmap>(mediaId) else null
  }
}
