/*
 * Builds a CoroutineScope on the given dispatcher through CoroutineModule.createMainScope; the
 * caller supplies the dispatcher.
 */
package modules;

public final class ProvidePlaybackScopeFactory {
  private ProvidePlaybackScopeFactory() {
  }

  public static kotlinx.coroutines.CoroutineScope providePlaybackScope(kotlinx.coroutines.CoroutineDispatcher dispatcher) {
    return app.di2.CoroutineModule.INSTANCE.createMainScope(dispatcher);
  }
}
