package com.selrerex.admin.billing

/**
 * Platform-agnostic subscription product representation.
 */
data class InAppSubscriptionProduct(
    val productId: String,
    val title: String,
    val description: String,
    val formattedPrice: String,
    val isAnnual: Boolean
)
