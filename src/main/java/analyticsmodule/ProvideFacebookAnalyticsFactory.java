/*
 * Creates an AppEventsLogger for the given context on each call; the private constructor prevents
 * instantiation.
 */
package analyticsmodule;

public final class ProvideFacebookAnalyticsFactory {
  private ProvideFacebookAnalyticsFactory() {
  }

  public static com.facebook.appevents.AppEventsLogger provideFacebookAnalytics(android.content.Context context) {
    return com.facebook.appevents.AppEventsLogger.newLogger(context);
  }
}
