/*
 * Gets the ArticleAuthorCrossRefDao out of an InklDatabase through DatabaseModule; the private
 * constructor forbids instances.
 */
package modules;

public final class ProvideArticleAuthorCrossRefDaoFactory {
  private ProvideArticleAuthorCrossRefDaoFactory() {
  }

  public static app.metadata.ArticleAuthorCrossRefDao provideArticleAuthorCrossRefDao(com.telridex.app.core.db.InklDatabase db) {
    return app.di2.DatabaseModule.INSTANCE.provideArticleAuthorCrossRefDao(db);
  }
}
