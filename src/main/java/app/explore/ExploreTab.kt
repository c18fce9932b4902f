/*
 * Defines the relative "explore" URL that ExploreApi fetches Explore shelves from with GET.
 */
package app.explore

import app.link.RelativeUrl

object ExploreTab : RelativeUrl( rel = "explore" )
