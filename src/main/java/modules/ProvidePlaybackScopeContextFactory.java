/*
 * Static provider returning CoroutineModule's main dispatcher; no instance of this class can be
 * made.
 */
package modules;

public final class ProvidePlaybackScopeContextFactory {
  private ProvidePlaybackScopeContextFactory() {
  }

  public static kotlinx.coroutines.CoroutineDispatcher providePlaybackScopeContext() {
    return app.di2.CoroutineModule.INSTANCE.getMainDispatcher();
  }
}
