/*
 * Hands TwitterAuthActivity two dependencies through its setters, one static method each and with
 * no checks: the use case that gets the Twitter auth URL and the MutableSharedFlow of auth
 * credentials.
 */
package com.telridex.app.feature_auth.ui.twitter;

import kotlinx.coroutines.flow.MutableSharedFlow;

/** Sets TwitterAuthActivity's injected properties. */
public final class TwitterAuthActivityMembers {
  private TwitterAuthActivityMembers() {
  }

  public static void injectGetTwitterAuthUrl(TwitterAuthActivity instance, app.auth.GetTwitterAuthUrlUseCase getTwitterAuthUrl) {
    instance.setGetTwitterAuthUrl(getTwitterAuthUrl);
  }

  public static void injectAuthEventFlow(TwitterAuthActivity instance, MutableSharedFlow<app.auth2.AuthCredential> authEventFlow) {
    instance.setAuthEventFlow(authEventFlow);
  }
}
