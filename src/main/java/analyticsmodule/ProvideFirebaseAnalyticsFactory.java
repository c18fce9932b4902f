/*
 * Hands out the FirebaseAnalytics instance from AppProviders through one static method; the
 * private constructor prevents instantiation.
 */
package analyticsmodule;

public final class ProvideFirebaseAnalyticsFactory {
  private ProvideFirebaseAnalyticsFactory() {
  }

  public static com.google.firebase.analytics.FirebaseAnalytics provideFirebaseAnalytics() {
    return app.provider.AppProviders.INSTANCE.provideAnalytics();
  }
}
