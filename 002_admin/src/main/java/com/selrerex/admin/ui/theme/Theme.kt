/*
 * Wraps app content in a Material 3 theme with a dark or light color scheme, which follows the
 * system setting by default, and a set of sans-serif text styles. It also passes the current app
 * locale down the tree. The locale comes from one global mutable state. Reading it during
 * composition subscribes this theme to it, so any write recomposes the theme and rebuilds the
 * whole content tree.
 */
package com.selrerex.admin.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * A static local invalidates the whole providing subtree on change rather than tracking readers;
 * "en" applies only where no provider sits above the reader.
 */
val LocalAppLocale = staticCompositionLocalOf { "en" }
/**
 * Process-wide state; writing .value anywhere recomposes ChefOrdersTheme, because the theme reads
 * it below.
 */
val currentAppLocaleState = mutableStateOf("en")

@Composable
fun ChefOrdersTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // With the default argument, the system dark setting is read on each composition.
    val colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme

    val customFontFamily = FontFamily.SansSerif

    val bodyLarge = TextStyle(fontFamily = customFontFamily, fontWeight = FontWeight.Normal, fontSize = 16.sp, letterSpacing = 0.5.sp, lineHeight = 24.sp)
    val bodyMedium = TextStyle(fontFamily = customFontFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp, letterSpacing = 0.25.sp, lineHeight = 20.sp)
    val bodySmall = TextStyle(fontFamily = customFontFamily, fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 16.sp)
    val titleLarge = TextStyle(fontFamily = customFontFamily, fontWeight = FontWeight.Bold, fontSize = 22.sp, lineHeight = 28.sp)
    val titleMedium = TextStyle(fontFamily = customFontFamily, fontWeight = FontWeight.SemiBold, fontSize = 16.sp, lineHeight = 24.sp)
    val labelLarge = TextStyle(fontFamily = customFontFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp, letterSpacing = 1.25.sp, lineHeight = 20.sp)
    val labelMedium = TextStyle(fontFamily = customFontFamily, fontWeight = FontWeight.SemiBold, fontSize = 12.sp, letterSpacing = 1.sp, lineHeight = 16.sp)
    val labelSmall = TextStyle(fontFamily = customFontFamily, fontWeight = FontWeight.Medium, fontSize = 11.sp, letterSpacing = 0.5.sp, lineHeight = 16.sp)

    // Styles left out here, such as headline and display styles, keep Material 3 defaults; the set
    // is rebuilt on every recomposition.
    val dynamicTypography = Typography(
        // Titles
        titleLarge = titleLarge,
        titleMedium = titleMedium,

        // Body
        bodyLarge = bodyLarge,
        bodyMedium = bodyMedium,
        bodySmall = bodySmall,

        // Labels
        labelLarge = labelLarge,
        labelMedium = labelMedium,
        labelSmall = labelSmall
    )

    // Going from "en" to another value, the provider and key both see the new value, so content
    // loses its remembered state and starts fresh.
    CompositionLocalProvider(LocalAppLocale provides currentAppLocaleState.value) {
        // Keyed on the locale so the content is rebuilt when the locale changes
        key(currentAppLocaleState.value) {
            MaterialTheme(
                colorScheme = colorScheme,
                typography = dynamicTypography,
                content = content
            )
        }
    }
}

private val PrimaryColor = Color(0xFF4285F4)
private val SecondaryColor = Color(0xFF9B51E0)
private val TertiaryColor = Color(0xFF00D2FF)
/**
 * Used opaque as the dark background and at 85% alpha as the dark surface.
 */
private val DarkBg = Color(0xFF070B19)

// Dark Theme
private val DarkColorScheme = darkColorScheme(
    primary = PrimaryColor,
    secondary = SecondaryColor,
    tertiary = TertiaryColor,
    background = DarkBg,
    surface = DarkBg.copy(alpha = 0.85f),
)

// Light Theme
private val LightColorScheme = lightColorScheme(
    primary = PrimaryColor,
    secondary = SecondaryColor,
    tertiary = TertiaryColor,
    background = Color.White,
    surface = Color.White.copy(alpha = 0.9f),
)
