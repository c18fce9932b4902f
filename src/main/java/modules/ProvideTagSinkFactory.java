package modules;

public final class ProvideTagSinkFactory {
  private ProvideTagSinkFactory() {
  }

  public static app.metadata.TagSink provideTagSink(com.telridex.app.core.db.InklDatabase db) {
    return app.di2.DatabaseModule.INSTANCE.provideTagDao(db);
  }
}
