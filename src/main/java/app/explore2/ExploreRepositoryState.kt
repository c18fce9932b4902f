/*
 * Null shelves mean not loaded yet, reset, or the last load failed.
 */
package app.explore2

import app.explore3.ExploreShelves

data class ExploreRepositoryState(
	val exploreShelves: ExploreShelves? = null,
)
