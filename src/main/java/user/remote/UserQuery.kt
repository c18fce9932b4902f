/*
 * Relative URL for the user resource, read with Get and updated with Put.
 */
package user.remote

import app.link.RelativeUrl

object UserQuery : RelativeUrl("user")
