/*
 * Renders one language option's title, in bold primary colour when the current locale equals this
 * option's code and in normal weight onSurface colour otherwise.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight

private class LanguageOptionText(
    private val code: String,
    private val title: String,
    private val currentLocaleState: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        // The comparison is exact String equality, so it is case-sensitive: a code of "en" does
        // not match a locale of "EN".
        val fontWeight = if (getCurrentLocale(currentLocaleState) == code) FontWeight.Bold else FontWeight.Normal
        val textColor = if (getCurrentLocale(currentLocaleState) == code) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
        Text(text = title, fontWeight = fontWeight, color = textColor)
    }
}
