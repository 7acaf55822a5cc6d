/*
 * Decodes a JSON reply describing whether a Stripe account is connected.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only is_connected must be present; absent keys default to null or false.
 */
@Serializable
data class StripeStatusResponse(
    @SerialName("is_connected") val isConnected: Boolean,
    @SerialName("stripe_account_id") val stripeAccountId: String? = null,
    @SerialName("details_submitted") val detailsSubmitted: Boolean = false
)
