/*
 * Lists the supported sign-in providers as singletons, each carrying a fixed lowercase name.
 */
package app.auth2

sealed class AuthProvider(val name: String) {
    object EmailProvider : AuthProvider("email")
    object TokenProvider : AuthProvider("token")
    object GoogleProvider : AuthProvider("google")
    object FacebookProvider : AuthProvider("facebook")
    object TwitterProvider : AuthProvider("twitter")
}
