package app.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object Spacing {
    val ExtraSmall = 4.dp

    val Small = 8.dp

    val Medium = 16.dp

    val Large = 24.dp

    val ExtraLarge = 32.dp

    /**
     * Section follows Large, so changing Large changes both.
     */
    val Section = Large

    /** The same steps under the lower-case names most screens use */
    @get:JvmName("smallStep")
    val small = Small

    @get:JvmName("mediumStep")
    val medium = Medium

    @get:JvmName("largeStep")
    val large = Large

    @get:JvmName("sectionStep")
    val section = Section
}
