/*
 * Holds a phone-and-code sign-in screen's state in one value; the defaults mean a fresh start at
 * the phone entry step, with empty inputs, no error, a six-digit code and the whatsapp channel.
 */
package com.selrerex.admin.ui.viewmodels

import androidx.compose.runtime.Immutable

/**
 * Compose treats instances as unchanging, so each update should go through copy().
 */
@Immutable
data class StaffAuthUiState(
    val phoneNumber: String = "",
    val otp: String = "",
    val screenState: AuthScreenState = AuthScreenState.PhoneEntry,
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val postAuthAction: String? = null,
    val isStaffLinkChecked: Boolean = false,
    
    val countryCode: String? = null,
    val resendTimer: Int = 0,
    val verificationId: String? = null,
    val otpLength: Int = 6,
    val isLinkedChefOnly: Boolean = false,
    val chefRestaurantName: String? = null,
    
    // Channel selection
    val channel: String = "whatsapp"
)
