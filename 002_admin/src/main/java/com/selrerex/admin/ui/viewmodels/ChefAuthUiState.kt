/*
 * Snapshot of the chef sign-in flow: the entered phone number and code, the current screen,
 * loading and error flags, the resend countdown and verification details, all defaulting to the
 * phone-entry step.
 */
package com.selrerex.admin.ui.viewmodels

import androidx.compose.runtime.Immutable

/**
 * Compose may skip recomposition when an equal instance arrives, so update the state by making a
 * new instance with copy.
 */
@Immutable
data class ChefAuthUiState(
    val phoneNumber: String = "",
    val otp: String = "",
    val screen: AuthScreenState = AuthScreenState.PhoneEntry,
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val restaurantId: String? = null,
    val showNotLinked: Boolean = false,
    val countryCode: String? = null,
    val resendTimer: Int = 0,
    val verificationId: String? = null,
    val otpLength: Int = 6,             // defaults to 6
    val channel: String = "whatsapp"  // current channel
)
