/*
 * Static provider returning whatever EnvironmentModule.createDataCache yields; it needs no
 * dependencies.
 */
package modules;

public final class ProvideDataCacheFactory {
  private ProvideDataCacheFactory() {
  }

  public static app.args.DataCache provideDataCache() {
    return app.di2.EnvironmentModule.INSTANCE.createDataCache();
  }
}
