package modules;

public final class ProvideCrossRefSourceFactory {
  private ProvideCrossRefSourceFactory() {
  }

  public static app.metadata.CrossRefSink provideCrossRefSource(com.telridex.app.core.db.InklDatabase db) {
    return app.di2.DatabaseModule.INSTANCE.provideNoteDao(db);
  }
}
