/*
 * Immutable snapshot of the enabled flag per publisher/section pair, plus publishers and sections
 * by id.
 */
package app.caldetia

import filter.FilterPublisher
import filter.FilterSection

data class TorvaRixRepositoryState(
  val torvaRix: Map<Pair<FilterPublisher, FilterSection>, Boolean> = emptyMap(),
  val publishers: Map<String, FilterPublisher> = emptyMap(),
  val sections: Map<String, FilterSection> = emptyMap(),
)
