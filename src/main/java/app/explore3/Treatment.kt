/*
 * Maps a treatment string onto one of five sealed layout objects.
 */
package app.explore3

sealed interface Treatment {
    object SquareIcons : Treatment
    object CircleIcons : Treatment
    object IconCards : Treatment
    object Covers : Treatment
    object LogoWall : Treatment

    companion object {
        // Unrecognized values fall back to SquareIcons.
        fun fromValue(value: String): Treatment {
            // Matching is exact and case-sensitive, so "Covers" or "covers " also yields
            // SquareIcons; the explicit square-icons branch gives the same result as the fallback.
            return when (value) {
                "logo-wall" -> LogoWall
                "icon-cards" -> IconCards
                "covers" -> Covers
                "circle-icons" -> CircleIcons
                "square-icons" -> SquareIcons
                else -> SquareIcons
            }
        }
    }
}
