/*
 * Both candidate trees are built and injected; EnvironmentModule.selectTree derives the returned
 * Timber tree from them.
 */
package modules;

public final class ProvideLogTreeFactory {
  private ProvideLogTreeFactory() {
  }

  public static timber.log.Timber.Tree provideLogTree(app.logging.CrashlyticsLogTree productionTree, app.logging.InklLogTree developmentTree) {
    return app.di2.EnvironmentModule.INSTANCE.selectTree(productionTree, developmentTree);
  }
}
