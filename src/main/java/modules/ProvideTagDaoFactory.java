/*
 * Returns the TagDao that DatabaseModule takes from the supplied InklDatabase instance.
 */
package modules;

public final class ProvideTagDaoFactory {
  private ProvideTagDaoFactory() {
  }

  public static app.feed.TagDao provideTagDao(com.telridex.app.core.db.InklDatabase db) {
    return app.di2.DatabaseModule.INSTANCE.provideTagDao(db);
  }
}
