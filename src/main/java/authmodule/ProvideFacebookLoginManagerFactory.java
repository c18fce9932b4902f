/*
 * Supplies the Facebook login manager by delegating to AuthModule.provideFacebookLoginManager.
 */
package authmodule;

public final class ProvideFacebookLoginManagerFactory {
  private ProvideFacebookLoginManagerFactory() {
  }

  public static facebooklogin.FacebookLoginManager provideFacebookLoginManager() {
    return auth.events.AuthModule.INSTANCE.provideFacebookLoginManager();
  }
}
