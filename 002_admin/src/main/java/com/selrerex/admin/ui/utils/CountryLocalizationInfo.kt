package com.selrerex.admin.ui.utils

/**
 * Per-country labels, placeholders and validation patterns for tax and food safety
 * identifiers, plus the phone dial prefix and expected phone number length.
 */

data class CountryLocalizationInfo(
    val countryCode: String,
    val taxLabel: String,
    val safetyLabel: String,
    val taxPlaceholder: String,
    val safetyPlaceholder: String,
    val taxRegex: String?,
    val safetyRegex: String?,
    val phonePrefix: String,
    val phoneLength: Int
)
