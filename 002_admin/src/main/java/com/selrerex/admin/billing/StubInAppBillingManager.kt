package com.selrerex.admin.billing

/**
 * No-op stub for Desktop platform where In-App Purchases are not available.
 */
class StubInAppBillingManager : InAppBillingManager {
    override val isAvailable: Boolean = false

    override suspend fun querySubscriptions(): List<InAppSubscriptionProduct> = emptyList()

    override fun purchaseSubscription(
        activity: Any,
        productId: String,
        restaurantId: String,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        // This always reports failure and never calls onSuccess. Callers can check isAvailable
        // first.
        onError("In-App Purchases are available on mobile devices.")
    }
}
