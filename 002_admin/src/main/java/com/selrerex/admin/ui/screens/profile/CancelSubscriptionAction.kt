/*
 * Cancels the restaurant's subscription as a plain () -> Unit callback. Invoking it passes false
 * to the confirm-dialog state, then launches a coroutine in the given scope that calls the API and
 * reports through the canceling, error and success states.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.ui.viewmodels.RestaurantDashboardViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CancelSubscriptionAction(
    private val coroutineScope: CoroutineScope,
    private val showCancelConfirm: MutableState<Boolean>,
    private val apiClient: SelreRexApiClient,
    private val restaurantId: String,
    private val dashboardViewModel: RestaurantDashboardViewModel,
    private val isCanceling: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val successMessage: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        setShowCancelConfirm(showCancelConfirm, false)
        coroutineScope.launch {
            try {
                setCanceling(isCanceling, true)
                // Both messages are cleared first, so an earlier outcome does not linger beside
                // the new one.
                setErrorMessage(errorMessage, null)
                setSuccessMessage(successMessage, null)
                val msg = apiClient.cancelSubscription(restaurantId)
                setSuccessMessage(successMessage, msg)
                // The refresh runs only when cancelSubscription returns; an exception skips it.
                dashboardViewModel.refreshRestaurantDetails()
            } catch (e: Exception) {
                setErrorMessage(errorMessage, e.message)
            } finally {
                // finally resets the busy state whether the call succeeded or failed.
                setCanceling(isCanceling, false)
            }
        }
    }
}
