package app.auth2

sealed interface AuthCredential {
    class TokenCredential(val token: String) : AuthCredential
    /**
     * result may be null, a failure, or parsed Twitter credentials.
     */
    class TwitterResultCredential(val result: Result<TwitterAuthCredentials>?) : AuthCredential
}
