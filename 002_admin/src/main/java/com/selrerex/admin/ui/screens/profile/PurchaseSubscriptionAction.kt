/*
 * Starts a Google Play subscription purchase as a () -> Unit callback. It sets the purchasing
 * state and clears both messages before calling the billing manager, whose success and failure
 * callbacks each pass false to the purchasing state and set a message.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

import com.selrerex.admin.billing.InAppBillingManager
import com.selrerex.admin.billing.InAppSubscriptionProduct
import com.selrerex.admin.ui.viewmodels.RestaurantDashboardViewModel

internal class PurchaseSubscriptionAction(
    private val billingManager: InAppBillingManager,
    private val product: InAppSubscriptionProduct,
    private val restaurantId: String,
    private val isPurchasing: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val successMessage: MutableState<String?>,
    private val dashboardViewModel: RestaurantDashboardViewModel,
) : () -> Unit {
    override fun invoke() {
        setPurchasing(isPurchasing, true)
        setErrorMessage(errorMessage, null)
        setSuccessMessage(successMessage, null)
        // No coroutine is launched here; completion arrives only through the two lambdas passed to
        // this call.
        billingManager.purchaseSubscription(
            Unit,
            product.productId,
            restaurantId,
            {
                setPurchasing(isPurchasing, false)
                setSuccessMessage(successMessage, "Subscription activated successfully!")
                // The dashboard is refreshed only on success, after the success message is set.
                dashboardViewModel.refreshRestaurantDetails()
            },
            { errorMsg ->
                setPurchasing(isPurchasing, false)
                setErrorMessage(errorMessage, errorMsg)
            },
        )
    }
}
