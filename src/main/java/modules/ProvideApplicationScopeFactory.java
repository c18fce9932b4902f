/*
 * Builds a CoroutineScope from the given dispatcher through CoroutineModule.createDefaultScope;
 * the caller chooses the dispatcher.
 */
package modules;

public final class ProvideApplicationScopeFactory {
  private ProvideApplicationScopeFactory() {
  }

  public static kotlinx.coroutines.CoroutineScope provideApplicationScope(kotlinx.coroutines.CoroutineDispatcher dispatcher) {
    return app.di2.CoroutineModule.INSTANCE.createDefaultScope(dispatcher);
  }
}
