/*
 * Supplies the MutableSharedFlow of auth credentials returned by AuthModule.authEventFlow.
 */
package authmodule;

public final class ProvideAuthCredentialsFactory {
  private ProvideAuthCredentialsFactory() {
  }

  public static kotlinx.coroutines.flow.MutableSharedFlow<app.auth2.AuthCredential> provideAuthCredentials() {
    return auth.events.AuthModule.INSTANCE.authEventFlow();
  }
}
