package app.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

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
