/*
 * Holds one immutable snapshot of a restaurant form: field text, loading and scanning flags, an
 * error message, parsed categories, an edit id and optional logo data.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.network.ParsedCategory

/**
 * Every property has a default, so AddRestaurantUiState() gives an empty form, and the generated
 * equals compares logoBytes by array reference rather than content.
 */
data class AddRestaurantUiState(
    val name: String = "",
    val englishName: String = "",
    val address: String = "",
    val phoneNumber: String = "",
    val ownerEmail: String? = null,
    val pincode: String = "",
    val gstin: String = "",
    val fssaiNumber: String = "",
    val isLoading: Boolean = false,
    val isScanning: Boolean = false,
    val error: String? = null,
    val navigateBack: Boolean = false,
    val parsedCategories: List<ParsedCategory> = emptyList(),
    val countryCode: String? = null,
    val restaurantIdToEdit: String? = null,
    val logoBytes: ByteArray? = null,
    val logoFileName: String? = null,
    val logoMimeType: String? = null,
    val logoUrl: String? = null
)
