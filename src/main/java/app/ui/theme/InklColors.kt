package app.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/** Base Inkl colors */
val Color.Companion.InklBlue: Color
    get() = Color(0xFF141E28)

/**
 * Each getter builds its color on read. Every base color uses alpha 0xFF, so all of them are fully
 * opaque.
 */
val Color.Companion.InklBlueLight: Color
    get() = Color(0xFF74A5AD)

val Color.Companion.InklOrange: Color
    get() = Color(0xFFFF5B03)

val Color.Companion.InklGreen: Color
    get() = Color(0xFF6AC55B)

val Color.Companion.InklRed: Color
    get() = Color(0xFFE05959)

/**
 * This is the light scheme's secondaryVariant and tertiary, and the dark scheme's secondary and
 * inverted, so changing it affects both modes.
 */
val Color.Companion.InklGreyLight: Color
    get() = Color(0xFFECECEC)

val Color.Companion.InklGreyMedium: Color
    get() = Color(0xFFAAAAAA)

/**
 * This is the light scheme's secondary and onTertiary and the dark scheme's secondaryVariant.
 */
val Color.Companion.InklGreyDark: Color
    get() = Color(0xFF787878)

/** Dark app color scheme */
val darkScheme = darkColors(
    primary = Color.InklOrange,
    onPrimary = Color.White,
    secondary = Color.InklGreyLight,
    secondaryVariant = Color.InklGreyDark,
    background = Color.Black,
    surface = Color.InklBlue,
)

/** Light app color scheme */
val lightScheme = lightColors(
    primary = Color.InklOrange,
    onPrimary = Color.White,
    secondary = Color.InklGreyDark,
    secondaryVariant = Color.InklGreyLight,
    background = Color.White,
    surface = Color.White,
)

/** App tertiary color */
val Colors.tertiary: Color
    get() = if (isLight) Color.InklGreyLight else Color.InklBlue

/** Color for the tertiary, the color to display content on it */
val Colors.onTertiary: Color
    get() = if (isLight) Color.InklGreyDark else Color.InklGreyMedium

/** App inverted color */
val Colors.inverted: Color
    get() = if (isLight) Color.InklBlue else Color.InklGreyLight

/** Color for the inverted, the color to display content on it */
val Colors.onInverted: Color
    get() = if (isLight) Color.White else Color.Black

/** Light orange, for an unchecked switch thumb */
val Color.Companion.OrangeLight: Color
    get() = Color(0xFFFFB48C)

/** Inkl blue, under the name the email verification bar asks for */
fun getBrandBlue(color: Color.Companion): Color = color.InklBlue

/** Inkl orange, under the names the pull-refresh indicator and contact rows ask for */
fun getBrandOrange(color: Color.Companion): Color = color.InklOrange

fun getOrange(color: Color.Companion): Color = color.InklOrange

@JvmName("inklBlueColor")
fun Color.Companion.getInklBlue(): Color = InklBlue

@JvmName("inklBlueLightColor")
fun Color.Companion.getInklBlueLight(): Color = InklBlueLight

@JvmName("inklOrangeColor")
fun Color.Companion.getInklOrange(): Color = InklOrange

@JvmName("inklGreyLightColor")
fun Color.Companion.getInklGreyLight(): Color = InklGreyLight

fun Color.Companion.getGreyDark(): Color = InklGreyDark

@JvmName("greyDarkOf")
fun getGreyDark(color: Color.Companion): Color = color.InklGreyDark

/** Tertiary colours as functions, called on the colours or with them */
fun Colors.getTertiaryColor(): Color = tertiary

fun Colors.getOnTertiaryColor(): Color = onTertiary

fun Colors.getInvertedColor(): Color = inverted

fun Colors.getOnInvertedColor(): Color = onInverted

@JvmName("tertiaryColorOf")
fun getTertiaryColor(colors: Colors): Color = colors.tertiary

@JvmName("onTertiaryColorOf")
fun getOnTertiaryColor(colors: Colors): Color = colors.onTertiary

/** The same colours for Material 3 screens; light or dark follows the scheme's background */
private val ColorScheme.isLight: Boolean
    get() = background.luminance() > 0.5f

fun ColorScheme.getTertiaryColor(): Color = if (isLight) Color.InklGreyLight else Color.InklBlue

fun ColorScheme.getOnTertiaryColor(): Color = if (isLight) Color.InklGreyDark else Color.InklGreyMedium

@JvmName("onTertiaryColorOfScheme")
fun getOnTertiaryColor(colorScheme: ColorScheme): Color = colorScheme.getOnTertiaryColor()

@JvmName("invertedColorOfScheme")
fun getInvertedColor(colorScheme: ColorScheme): Color =
    if (colorScheme.isLight) Color.InklBlue else Color.InklGreyLight

@JvmName("onInvertedColorOfScheme")
fun getOnInvertedColor(colorScheme: ColorScheme): Color =
    if (colorScheme.isLight) Color.White else Color.Black

/** Accent for icons on Material 3 screens */
val ColorScheme.accent: Color
    get() = Color.InklOrange

/** The tertiary getters, reached through the colours' file name */
object InklColors {
    fun getTertiaryColor(colors: Colors): Color = colors.tertiary

    fun getOnTertiaryColor(colors: Colors): Color = colors.onTertiary
}

/** The same colours as a Material 3 scheme */
fun Colors.toMaterial3(): ColorScheme = (if (isLight) lightColorScheme() else darkColorScheme()).copy(
    primary = primary,
    onPrimary = onPrimary,
    secondary = secondary,
    onSecondary = onSecondary,
    background = background,
    onBackground = onBackground,
    surface = surface,
    onSurface = onSurface,
    error = error,
    onError = onError,
)
