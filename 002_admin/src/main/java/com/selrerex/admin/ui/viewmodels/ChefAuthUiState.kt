package com.selrerex.admin.ui.viewmodels

import androidx.compose.runtime.Immutable

/**
 * Compose may skip recomposition for equal instances, so every field stays a val and updates go
 * through copy().
 */
@Immutable
data class ChefAuthUiState(
    val phoneNumber: String = "",
    val otp: String = "",
    val currentScreenState: AuthScreenState = AuthScreenState.PhoneEntry,
    val isLoading: Boolean = false,
    val error: String? = null,
    val navigateToRestaurantId: String? = null,
    val showNotLinkedMessage: Boolean = false,
    val countryCode: String? = null,
    val resendTimer: Int = 0,
    val verificationId: String? = null,
    val otpLength: Int = 6,             // defaults to 6
    val activeChannel: String = "whatsapp"  // current channel
)
