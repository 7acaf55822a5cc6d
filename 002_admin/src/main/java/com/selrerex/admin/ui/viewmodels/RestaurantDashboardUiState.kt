/*
 * Holds one immutable snapshot of the restaurant dashboard: the loaded data, the kiosk QR image
 * and its text, and busy flags with result messages for the status, GSTIN, FSSAI and pairing-code
 * actions.
 */
package com.selrerex.admin.ui.viewmodels

/**
 * Every field defaults to null, empty or false, so a no-argument instance is an idle, empty
 * screen.
 */
data class RestaurantDashboardUiState(
    val restaurant: com.selrerex.admin.network.Restaurant? = null,
    val banners: List<com.selrerex.admin.network.AdminBanner> = emptyList(),
    val isLoading: Boolean = false,
    val isTogglingStatus: Boolean = false,
    val error: String? = null,
    val kioskQRCodeBitmap: androidx.compose.ui.graphics.ImageBitmap? = null,
    val kioskQRData: String? = null,
    val isUpdatingGstin: Boolean = false,
    val gstinMessage: String? = null,
    val isUpdatingFssai: Boolean = false,
    val fssaiMessage: String? = null,
    val displayPairingCode: String? = null,
    val isGeneratingPairingCode: Boolean = false,
    val userProfile: com.selrerex.admin.network.UserProfile? = null
)
