/*
 * Returns the AuthorDao that DatabaseModule derives from the InklDatabase supplied by the caller.
 */
package modules;

public final class ProvideAuthorDaoFactory {
  private ProvideAuthorDaoFactory() {
  }

  public static app.metadata.AuthorDao provideAuthorDao(com.telridex.app.core.db.InklDatabase db) {
    return app.di2.DatabaseModule.INSTANCE.provideAuthorDao(db);
  }
}
