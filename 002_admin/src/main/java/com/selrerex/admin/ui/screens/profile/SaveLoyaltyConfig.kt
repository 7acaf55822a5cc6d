/*
 * Sends the form's loyalty settings to the API and copies the returned values back into the form
 * fields. It also sets the saving, error and success states around the call. Because it is a
 * suspend function, the calling coroutine stays busy for the three seconds the success message is
 * shown, and isSaving stays true until then.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.LoyaltyConfig
import kotlinx.coroutines.delay

internal suspend fun saveLoyaltyConfig(apiClient: SelreRexApiClient, restaurantId: String, isSaving: MutableState<Boolean>, errorMessage: MutableState<String?>, successMessage: MutableState<String?>, minPointsToRedeem: MutableState<String>, isEnabled: MutableState<Boolean>, pointsEarnRatio: MutableState<String>, pointsRedeemRatio: MutableState<String>, maxRedemptionPercentage: MutableState<String>) {
    try {
        isSaving.value = true
        errorMessage.value = null
        successMessage.value = null
        // A blank or non-numeric minimum, such as "abc", is sent as 0.
        val config = LoyaltyConfig(isEnabled = isEnabled.value, pointsEarnRatio = pointsEarnRatio.value, pointsRedeemRatio = pointsRedeemRatio.value, minPointsToRedeem = minPointsToRedeem.value.toIntOrNull() ?: 0, maxRedemptionPercentage = maxRedemptionPercentage.value)
        val updated = apiClient.updateLoyaltyConfig(restaurantId, config)
        // Fields are overwritten with the response, so the form shows what the server stored
        // rather than what was typed.
        isEnabled.value = updated.isEnabled
        pointsEarnRatio.value = updated.pointsEarnRatio
        pointsRedeemRatio.value = updated.pointsRedeemRatio
        minPointsToRedeem.value = updated.minPointsToRedeem.toString()
        maxRedemptionPercentage.value = updated.maxRedemptionPercentage
        successMessage.value = "Configuration saved successfully!"
        delay(3000L)
        successMessage.value = null
    } catch (e: Exception) {
        // Any exception from the request, or from cancellation during the delay, puts its message
        // here, and that message may be null.
        errorMessage.value = e.message
    } finally {
        isSaving.value = false
    }
}
