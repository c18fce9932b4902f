/*
 * Supplies a future MediaController by returning
 * MediaControllerFactory.createControllerAsync(application) unchanged; callers wait on the future
 * for the controller.
 */
package audiomodule;

public final class ProvideMediaControllerFactory {
  private ProvideMediaControllerFactory() {
  }

  public static com.google.common.util.concurrent.ListenableFuture<androidx.media3.session.MediaController> provideMediaController(android.app.Application application) {
    return speech.playback.MediaControllerFactory.INSTANCE.createControllerAsync(application);
  }
}
