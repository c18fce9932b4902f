/*
 * Immutable snapshot of the repository state; withUser returns a copy with only the user replaced.
 */
package app.user.repository

import user.User

data class UserRepositoryState(
  val user: User? = null,
) {
  fun withUser(user: User?) = copy(user = user)
}
