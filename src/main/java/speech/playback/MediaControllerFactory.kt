/*
 * Builds a media controller for the app's PlaybackService session, and hands out a speech player
 * delegate as an AudioListener.
 */
package speech.playback

import android.app.Application
import android.content.ComponentName

import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken

import com.google.common.util.concurrent.ListenableFuture
import com.telridex.app.feature_speech.domain.service.PlaybackService

import app.audio.AudioListener
import app.audio.SpeechPlayerDelegateImpl

object MediaControllerFactory {

    fun createControllerAsync(
        app: Application,
    ): ListenableFuture<MediaController> {
        // The controller connects asynchronously, so callers get it only when the returned future
        // completes.
        return MediaController.Builder(
            app,
            SessionToken(app, ComponentName(app, PlaybackService::class.java)),
        ).buildAsync()
    }

    /**
     * Returns the same instance, only typed as AudioListener.
     */
    fun asDelegate(delegateImpl: SpeechPlayerDelegateImpl): AudioListener = delegateImpl
}
