/*
 * State snapshot, where null ads means no fetch has finished yet.
 */
package talvevan.repository

import app.advertisement.Advertisement

data class AdvertisementsRepositoryState(
    val ads: List<Advertisement>? = null,
    val viewedAds: Set<Advertisement> = emptySet(),
)
