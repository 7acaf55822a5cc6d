/*
 * Immutable snapshot of the receipt settings screen, combining loading and saving flags, messages,
 * the two loaded entities and per-field errors.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.data.local.db.entities.ReceiptConfigEntity
import com.selrerex.admin.data.local.db.entities.RestaurantEntity

/**
 * All defaults give an idle state with nothing loaded, both entities null and no tax or safety ID
 * error.
 */
data class ReceiptSettingsUiState(
    val isLoading: Boolean = false,
    val isSaving: Boolean = false,
    val error: String? = null,
    val successMessage: String? = null,
    val receiptConfig: ReceiptConfigEntity? = null,
    val restaurant: RestaurantEntity? = null,
    val taxIdError: String? = null,
    val safetyIdError: String? = null
)
