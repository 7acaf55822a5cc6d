/*
 * Fills the points field with the largest redemption allowed for the order, computed locally with
 * no network call; rules and guestBalance are read with !!, so both must be loaded before
 * invoking.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState
import com.selrerex.admin.data.local.db.entities.OrderWithItems
import com.selrerex.admin.network.LoyaltyBalance
import com.selrerex.admin.network.LoyaltyConfig
import kotlin.math.roundToInt

internal class RedeemMaxPointsAction(
    private val order: OrderWithItems,
    private val rules: MutableState<LoyaltyConfig?>,
    private val guestBalance: MutableState<LoyaltyBalance?>,
    private val pointsToRedeem: MutableState<String>,
    private val errorMsg: MutableState<String?>
) : () -> Unit {
    // Caps redemption by the guest's balance and the maximum discount percentage
    override fun invoke() {
        val ratio = rules.value!!.pointsRedeemRatio.toDoubleOrNull() ?: 0.10
        val maxPct = rules.value!!.maxRedemptionPercentage.toDoubleOrNull() ?: 50.0
        val maxDiscountAllowed = order.order.totalAmount * maxPct / 100.0
        // Example: a total of 200.0 with maxPct 50 gives a 100.0 discount cap, and at a ratio of
        // 0.10 that cap is 1000 points.
        val maxPointsForDiscount = (maxDiscountAllowed / ratio).roundToInt()
        val maxPoints = minOf(guestBalance.value!!.currentPoints, maxPointsForDiscount)
        // If even the capped amount is below the minimum, the field is left unchanged and an error
        // is shown.
        if (maxPoints >= rules.value!!.minPointsToRedeem) {
            pointsToRedeem.value = maxPoints.toString()
        } else {
            errorMsg.value = "Minimum points to redeem is ${rules.value!!.minPointsToRedeem}"
        }
    }
}
