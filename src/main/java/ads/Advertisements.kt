/*
 * Singleton relative link with rel "advertisements", passing only the rel and no template
 * parameters.
 */
package ads

import app.link.RelativeUrl

internal object Advertisements : RelativeUrl(rel = "advertisements")
