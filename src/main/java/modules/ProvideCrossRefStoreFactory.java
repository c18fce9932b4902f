package modules;

public final class ProvideCrossRefStoreFactory {
  private ProvideCrossRefStoreFactory() {
  }

  public static app.content.CrossRefStore provideCrossRefStore(com.telridex.app.core.db.InklDatabase db) {
    return app.di2.DatabaseModule.INSTANCE.provideSettingsDao(db);
  }
}
