/*
 * Supplies the audio listener: passes the speech player delegate to
 * MediaControllerFactory.asDelegate and returns its result.
 */
package audiomodule;

public final class ProvideAudioListenerFactory {
  private ProvideAudioListenerFactory() {
  }

  public static app.audio.AudioListener provideAudioListener(app.audio.SpeechPlayerDelegateImpl audioController) {
    return speech.playback.MediaControllerFactory.INSTANCE.asDelegate(audioController);
  }
}
