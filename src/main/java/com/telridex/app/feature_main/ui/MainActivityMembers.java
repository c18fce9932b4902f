/*
 * Hands MainActivity its processor bundle, user repository and settings DataStore through setters,
 * two of which are named differently from their inject methods: setUseCases and setDataStore.
 */
package com.telridex.app.feature_main.ui;

import androidx.datastore.core.DataStore;

/** Sets MainActivity's injected properties; the activity component calls one method per property. */
public final class MainActivityMembers {
  private MainActivityMembers() {
  }

  /**
   * The processor bundle lands in the property set by setUseCases.
   */
  public static void injectMainEventDelegates(MainActivity instance, app.launch.ProcessorBundle mainEventDelegates) {
    instance.setUseCases(mainEventDelegates);
  }

  public static void injectUserRepository(MainActivity instance, app.user.repository.UserRepository userRepository) {
    instance.setUserRepository(userRepository);
  }

  public static void injectSettingsDataStore(MainActivity instance, DataStore<app.settings.model.AppSettings> settingsDataStore) {
    instance.setDataStore(settingsDataStore);
  }
}
