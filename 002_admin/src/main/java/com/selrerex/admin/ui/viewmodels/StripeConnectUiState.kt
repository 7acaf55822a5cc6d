/*
 * Immutable state for the Stripe Connect screen: connection and onboarding status, busy flags, a
 * message and payment settings.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.network.RestaurantPaymentSettings

/**
 * With every default, the account is disconnected and the payment settings are default.
 */
data class StripeConnectUiState(
    val isLoading: Boolean = false,
    val isConnected: Boolean = false,
    val stripeAccountId: String? = null,
    val detailsSubmitted: Boolean = false,
    val message: String? = null,
    val isOnboardingLoading: Boolean = false,
    val isSaving: Boolean = false,
    val paymentSettings: RestaurantPaymentSettings = RestaurantPaymentSettings()
)
