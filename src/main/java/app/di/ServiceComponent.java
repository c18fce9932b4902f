package app.di;

import com.telridex.app.feature_speech.domain.service.PlaybackService;

/** One per service built through {@link ServiceComponentBuilder}. */
public abstract class ServiceComponent {
  public abstract void injectPlaybackService(PlaybackService service);
}
