/*
 * Static provider returning CoroutineModule's IO dispatcher; nothing is created or cached in this
 * class.
 */
package modules;

public final class ProvideCoroutineScopeContextFactory {
  private ProvideCoroutineScopeContextFactory() {
  }

  public static kotlinx.coroutines.CoroutineDispatcher provideCoroutineScopeContext() {
    return app.di2.CoroutineModule.INSTANCE.getIoDispatcher();
  }
}
