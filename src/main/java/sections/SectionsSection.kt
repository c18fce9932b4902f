/*
 * Relative endpoint that fetchSections in SectionsApi requests with GET.
 */
package sections

import app.link.RelativeUrl

object SectionsSection : RelativeUrl("sections")
