package modules;

public final class ProvideContentRepositoryFactory {
  private ProvideContentRepositoryFactory() {
  }

  public static app.content.ContentRepository provideContentRepository(com.telridex.app.core.db.InklDatabase db) {
    return app.di2.DatabaseModule.INSTANCE.provideSyncDao(db);
  }
}
