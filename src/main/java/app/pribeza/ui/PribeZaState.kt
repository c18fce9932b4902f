/*
 * Immutable screen state: the edition resource, Blank until loaded, and the analytics context.
 */
package app.pribeza.ui

import app.pribeza.PribeZa
import core.resource.Resource
import app.navigation6.AnalyticsContext

data class PribeZaState(
  val pribeZaResource: Resource<PribeZa> = Resource.Blank(),
  val analyticsContext: AnalyticsContext = AnalyticsContext(),
)
