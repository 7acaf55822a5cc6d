/*
 * Sends a loyalty-points redemption for one order to the API and copies the server's answer into
 * Compose state that the screen reads. Because the class is a function object, it can be passed
 * straight in as a click handler, and each call launches a coroutine in the given scope.
 * isApplying is set for the length of the request, and errorMsg is cleared at the start and set on
 * failure.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState
import com.selrerex.admin.data.local.db.entities.OrderWithItems
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.LoyaltyBalance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ApplyLoyaltyPointsAction(
    private val coroutineScope: CoroutineScope,
    private val apiClient: SelreRexApiClient,
    private val restaurantId: String,
    private val order: OrderWithItems,
    private val isApplying: MutableState<Boolean>,
    private val errorMsg: MutableState<String?>,
    private val pointsToRedeem: MutableState<String>,
    private val localTotalAmount: MutableState<Double>,
    private val localDiscountAmount: MutableState<Double>,
    private val localPointsRedeemed: MutableState<Int>,
    private val phone: MutableState<String>,
    private val guestBalance: MutableState<LoyaltyBalance?>
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            try {
                isApplying.value = true
                errorMsg.value = null
                // Empty or non-numeric input becomes 0 points, and that value is still sent to the
                // server.
                val pts = pointsToRedeem.value.toIntOrNull() ?: 0
                val result = apiClient.applyLoyaltyPoints(restaurantId, order.order.id, pts)
                // Update settle-bill-local amounts with the redeemed values
                localTotalAmount.value = result.totalAmount?.toDoubleOrNull() ?: order.order.totalAmount
                localDiscountAmount.value = result.loyaltyDiscountAmount?.toDoubleOrNull() ?: 0.0
                // If the response omits pointsRedeemed, the requested count is shown instead.
                localPointsRedeemed.value = result.pointsRedeemed ?: pts
                // Refresh balance after redemption
                guestBalance.value = apiClient.getLoyaltyBalance(restaurantId, phone.value, null)
            } catch (e: Exception) {
                // This also catches a failure of the balance refresh, after the local amounts have
                // already been updated.
                errorMsg.value = e.message
            } finally {
                // This runs on both success and failure, so the progress flag always clears.
                isApplying.value = false
            }
        }
    }
}
