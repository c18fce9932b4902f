/*
 * Returns DatabaseModule's InklDatabase for the given Application; each DAO provider here takes an
 * InklDatabase.
 */
package modules;

public final class ProvideDatabaseFactory {
  private ProvideDatabaseFactory() {
  }

  public static com.telridex.app.core.db.InklDatabase provideDatabase(android.app.Application application) {
    return app.di2.DatabaseModule.INSTANCE.provideDatabase(application);
  }
}
