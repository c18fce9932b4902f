/*
 * Takes the ArticleTagCrossRefDao from the given InklDatabase through DatabaseModule, so the
 * database must be provided first.
 */
package modules;

public final class ProvideArticleTagCrossRefDaoFactory {
  private ProvideArticleTagCrossRefDaoFactory() {
  }

  public static app.content.ArticleTagCrossRefDao provideArticleTagCrossRefDao(com.telridex.app.core.db.InklDatabase db) {
    return app.di2.DatabaseModule.INSTANCE.provideArticleTagCrossRefDao(db);
  }
}
