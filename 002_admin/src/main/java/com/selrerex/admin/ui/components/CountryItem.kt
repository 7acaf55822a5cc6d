package com.selrerex.admin.ui.components

/**
 * Plain holder; no field is checked or normalised here.
 */
data class CountryItem(
    val code: String,
    val name: String,
    val dialCode: String
) {
    /** The country's flag: its two letters as regional indicator symbols. */
    val flagEmoji: String
        get() = code.uppercase().map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
}
