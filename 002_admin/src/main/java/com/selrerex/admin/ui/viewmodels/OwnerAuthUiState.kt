/*
 * Holds the owner sign-in state: entered phone and OTP, loading and error, current screen step,
 * resend countdown, verification id, expected OTP length and delivery channel.
 */
package com.selrerex.admin.ui.viewmodels

data class OwnerAuthUiState(
    val phoneNumber: String = "",
    val otp: String = "",
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val screen: AuthScreenState = AuthScreenState.PhoneEntry,
    val shouldNavigate: Boolean = false,
    val countryCode: String? = null,
    val resendTimer: Int = 0,
    val verificationId: String? = null,
    val otpLength: Int = 6,
    val channel: String = "whatsapp"
)
