package modules;

public final class ProvideFeedDaoFactory {
  private ProvideFeedDaoFactory() {
  }

  public static app.feed.FeedDao provideFeedDao(com.telridex.app.core.db.InklDatabase db) {
    return app.di2.DatabaseModule.INSTANCE.provideFeedDao(db);
  }
}
