package com.selrerex.admin.billing

/**
 * Platform-agnostic abstraction for In-App Billing.
 * On Desktop, this is a no-op stub (IAP is not available on Desktop).
 */
interface InAppBillingManager {
    /** Whether the platform supports in-app purchases (false on Desktop) */
    val isAvailable: Boolean

    /** Query available subscription products from the store */
    suspend fun querySubscriptions(): List<InAppSubscriptionProduct>

    /** Launch the platform-native purchase flow for a subscription */
    fun purchaseSubscription(
        activity: Any,
        productId: String,
        restaurantId: String,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    )
}
