package com.telridex.app.feature_auth.ui.twitter;

import kotlinx.coroutines.flow.MutableSharedFlow;

/** Sets TwitterAuthActivity's injected properties. */
public final class TwitterAuthActivityMembers {
  private TwitterAuthActivityMembers() {
  }

  public static void injectTwitterSignInUseCase(TwitterAuthActivity instance, app.auth.GetTwitterAuthUrlUseCase twitterSignInUseCase) {
    instance.setGetTwitterAuthUrl(twitterSignInUseCase);
  }

  public static void injectAuthCredentials(TwitterAuthActivity instance, MutableSharedFlow<app.auth2.AuthCredential> authCredentials) {
    instance.setAuthEventFlow(authCredentials);
  }
}
