/*
 * Sends the loyalty form to the API client and copies the returned config back into the form
 * fields. It first sets the saving flag and clears both messages. On success it shows a message
 * for three seconds. Any exception's message becomes the error text, and the saving flag is reset
 * on every exit.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.LoyaltyConfig
import kotlinx.coroutines.delay

private suspend fun saveLoyaltyConfig(
    apiClient: SelreRexApiClient,
    restaurantId: String,
    isSaving: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    successMessage: MutableState<String?>,
    isEnabled: MutableState<Boolean>,
    pointsEarnRatio: MutableState<String>,
    pointsRedeemRatio: MutableState<String>,
    minPointsToRedeem: MutableState<String>,
    maxRedemptionPercentage: MutableState<String>
) {
    try {
        isSaving.value = true
        errorMessage.value = null
        successMessage.value = null
        // A blank or non-numeric minimum such as "abc" is sent as 0, while the ratio and
        // percentage strings are sent unchanged.
        val minPoints = minPointsToRedeem.value.toIntOrNull() ?: 0
        val update = LoyaltyConfig(
            isEnabled = isEnabled.value,
            pointsEarnRatio = pointsEarnRatio.value,
            pointsRedeemRatio = pointsRedeemRatio.value,
            minPointsToRedeem = minPoints,
            maxRedemptionPercentage = maxRedemptionPercentage.value
        )

        val result = apiClient.updateLoyaltyConfig(restaurantId, update)
        isEnabled.value = result.isEnabled
        pointsEarnRatio.value = result.pointsEarnRatio
        pointsRedeemRatio.value = result.pointsRedeemRatio
        minPointsToRedeem.value = result.minPointsToRedeem.toString()
        maxRedemptionPercentage.value = result.maxRedemptionPercentage
        successMessage.value = "Configuration saved successfully!"
        // Clear success message after 3 seconds
        delay(3000)
        successMessage.value = null
    } catch (e: Exception) {
        errorMessage.value = e.message
    } finally {
        // This runs only after the three-second delay, so saving stays true while the success
        // message shows.
        isSaving.value = false
    }
}
