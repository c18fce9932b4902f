package app.auth2

sealed interface AuthCredential {
    class TokenCredential(val token: String) : AuthCredential
    /**
     * output may be null, a failure, or parsed Twitter credentials.
     */
    class OutputCredential(val output: Result<TwitterAuthCredentials>?) : AuthCredential
}
