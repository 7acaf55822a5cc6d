package com.selrerex.admin.ui.components

/**
 * Plain holder; no field is checked or normalised here.
 */
data class CountryItem(
    val code: String,
    val name: String,
    val dialCode: String
)
