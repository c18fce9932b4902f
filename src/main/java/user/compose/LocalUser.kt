package user.compose

import androidx.compose.runtime.compositionLocalOf
import user.User

/** The signed-in user, provided by MainActivity; null while no user is loaded. */
val LocalUser = compositionLocalOf<User?> { null }
