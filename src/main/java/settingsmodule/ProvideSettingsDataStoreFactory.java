/*
 * Static provider returning the AppSettings DataStore that AppSettingsModule gives for the
 * Application and the AppPreferences passed in.
 */
package settingsmodule;

public final class ProvideSettingsDataStoreFactory {
  private ProvideSettingsDataStoreFactory() {
  }

  public static androidx.datastore.core.DataStore<app.settings.model.AppSettings> provideSettingsDataStore(android.app.Application application, app.preferences.AppPreferences prefs) {
    return app.settings.AppSettingsModule.INSTANCE.provideDataStore(application, prefs);
  }
}
