/*
 * Builds a CoroutineScope on the given dispatcher through CoroutineModule.createIoScope; the
 * dispatcher comes from the caller.
 */
package modules;

public final class ProvideCoroutineScopeFactory {
  private ProvideCoroutineScopeFactory() {
  }

  public static kotlinx.coroutines.CoroutineScope provideCoroutineScope(kotlinx.coroutines.CoroutineDispatcher dispatcher) {
    return app.di2.CoroutineModule.INSTANCE.createIoScope(dispatcher);
  }
}
