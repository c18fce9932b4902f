/*
 * Relative link with rel "advertisementViewed", filling the id template parameter from the
 * constructor.
 */
package ads

import app.link.RelativeUrl

internal class AdvertisementViewed(id: String) : RelativeUrl(
    rel = "advertisementViewed",
    templateParams = mapOf("id" to id)
)
