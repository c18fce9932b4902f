/*
 * Defines the app's Material 2 type scale and the font families it uses, loaded from bundled font
 * resources. Headings use a one-face serif family and the other styles use a six-face sans family;
 * the app theme passes this scale to MaterialTheme. Each family getter builds a new FontFamily on
 * every access.
 */
package app.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.telridex.app.R

/**
 * All of h1 to h6 use IvarHeadline at Normal weight, stepping from 96 sp down to 22 sp; the rest
 * use DMSans from 12 to 16 sp, with body1 and body2 both at 16. Styles not set here keep
 * Typography's defaults.
 */
val typography = Typography(
    h1 = TextStyle(
        fontFamily = FontFamily.IvarHeadline,
        fontWeight = FontWeight.Normal,
        fontSize = 96.sp
    ),
    h2 = TextStyle(
        fontFamily = FontFamily.IvarHeadline,
        fontWeight = FontWeight.Normal,
        fontSize = 60.sp
    ),
    h3 = TextStyle(
        fontFamily = FontFamily.IvarHeadline,
        fontWeight = FontWeight.Normal,
        fontSize = 48.sp
    ),
    h4 = TextStyle(
        fontFamily = FontFamily.IvarHeadline,
        fontWeight = FontWeight.Normal,
        fontSize = 34.sp
    ),
    h5 = TextStyle(
        fontFamily = FontFamily.IvarHeadline,
        fontWeight = FontWeight.Normal,
        fontSize = 26.sp
    ),
    h6 = TextStyle(
        fontFamily = FontFamily.IvarHeadline,
        fontWeight = FontWeight.Normal,
        fontSize = 22.sp
    ),
    subtitle1 = TextStyle(
        fontFamily = FontFamily.DMSans,
        fontWeight = FontWeight.Normal,
        fontSize = 15.sp
    ),
    subtitle2 = TextStyle(
        fontFamily = FontFamily.DMSans,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp
    ),
    body1 = TextStyle(
        fontFamily = FontFamily.DMSans,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp
    ),
    body2 = TextStyle(
        fontFamily = FontFamily.DMSans,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp
    ),
    caption = TextStyle(
        fontFamily = FontFamily.DMSans,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp
    )
)

/**
 * Six faces: Normal, Medium and Bold weights, each upright and italic; a style asking for any
 * other weight has no file of its own and is matched by Compose to one of these.
 */
val FontFamily.Companion.DMSans: FontFamily
    get() = FontFamily(
        Font(R.font.dm_sans_bold, FontWeight.Bold),
        Font(R.font.dm_sans_bold_italic, weight = FontWeight.Bold, style = FontStyle.Italic),
        Font(R.font.dm_sans_italic, weight = FontWeight.Normal, style = FontStyle.Italic),
        Font(R.font.dm_sans_medium, weight = FontWeight.Medium),
        Font(R.font.dm_sans_medium_italic, weight = FontWeight.Medium, style = FontStyle.Italic),
        Font(R.font.dm_sans_regular, weight = FontWeight.Normal)
    )

/**
 * Only a Normal upright face exists, so bold or italic headings are synthesized rather than drawn
 * from a font file.
 */
val FontFamily.Companion.IvarHeadline: FontFamily
    get() = FontFamily(
        Font(R.font.ivar_headline_regular, weight = FontWeight.Normal),
    )

/**
 * This has the same single-face shape as IvarHeadline and is not part of the type scale above.
 */
val FontFamily.Companion.IvarText: FontFamily
    get() = FontFamily(
        Font(R.font.ivar_text_regular, weight = FontWeight.Normal),
    )

/** The font families as functions, under the names the screens call */
fun FontFamily.Companion.createIvarTextFamily(): FontFamily = IvarText

/**
 * Each call returns a new DMSans family built by the getter, with the same six faces.
 */
fun FontFamily.Companion.createDmSansFamily(): FontFamily = DMSans

/** Readex Pro, a single Normal face like the Ivar families */
val FontFamily.Companion.readexProFont: FontFamily
    get() = FontFamily(
        Font(R.font.readex_pro_regular, weight = FontWeight.Normal),
    )
