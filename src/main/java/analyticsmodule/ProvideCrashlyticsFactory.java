/*
 * Hands out the Crashlytics instance from AppProviders through one static method; the private
 * constructor prevents instantiation.
 */
package analyticsmodule;

public final class ProvideCrashlyticsFactory {
  private ProvideCrashlyticsFactory() {
  }

  public static com.google.firebase.crashlytics.FirebaseCrashlytics provideCrashlytics() {
    return app.provider.AppProviders.INSTANCE.provideCrashlytics();
  }
}
