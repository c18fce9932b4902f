/*
 * Relative endpoint that fetchPribeZaSections in SectionsApi requests with GET.
 */
package sections

import app.link.RelativeUrl

object PribeZaSection : RelativeUrl("pribeZa")
