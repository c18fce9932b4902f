/*
 * Static provider returning CoroutineModule's default dispatcher; the class has no instances and
 * keeps no state.
 */
package modules;

public final class ProvideApplicationScopeContextFactory {
  private ProvideApplicationScopeContextFactory() {
  }

  public static kotlinx.coroutines.CoroutineDispatcher provideApplicationScopeContext() {
    return app.di2.CoroutineModule.INSTANCE.getDefaultDispatcher();
  }
}
