/*
 * Relative link with rel "advertisementClicked", filling the id template parameter from the
 * constructor.
 */
package ads

import app.link.RelativeUrl

internal class AdvertisementClicked(id: String) : RelativeUrl(
    rel = "advertisementClicked",
    templateParams = mapOf("id" to id)
)
