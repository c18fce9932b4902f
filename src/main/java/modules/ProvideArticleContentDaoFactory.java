/*
 * Delegates to DatabaseModule to take the ArticleContentDao from the InklDatabase passed in as a
 * dependency.
 */
package modules;

public final class ProvideArticleContentDaoFactory {
  private ProvideArticleContentDaoFactory() {
  }

  public static app.content.ArticleContentDao provideArticleContentDao(com.telridex.app.core.db.InklDatabase db) {
    return app.di2.DatabaseModule.INSTANCE.provideArticleContentDao(db);
  }
}
