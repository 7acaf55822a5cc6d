package com.selrerex.admin.ui.viewmodels

import androidx.compose.runtime.Immutable

/**
 * Compose may skip recomposition for equal instances, so change state only through copy();
 * defaults start at phone entry with a six-digit code.
 */
@Immutable
data class StaffAuthUiState(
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
    val otpLength: Int = 6,
    val isChefProfileFound: Boolean = false,
    val chefRestaurantName: String? = null,
    
    // Channel selection
    val activeChannel: String = "whatsapp"
)
