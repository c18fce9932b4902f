/*
 * The enable and disable auto-follow calls share this relative URL and differ only by HTTP method.
 */
package user.remote

import app.link.RelativeUrl

object UserAutoFollowTagsQuery : RelativeUrl("userAutoFollowTags")
