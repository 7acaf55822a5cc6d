/*
 * Saves the payment gateway form by copying the loaded settings with the chosen provider and six
 * credential fields, sending the result through updatePaymentSettings, and reporting the outcome
 * in message. isLoading is raised for the whole call and lowered again once it ends.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.RestaurantPaymentSettings

private class SavePaymentSettings(
    private val apiClient: SelreRexApiClient,
    private val restaurantId: String,
    private val isLoading: MutableState<Boolean>,
    private val settings: MutableState<RestaurantPaymentSettings?>,
    private val selectedProvider: MutableState<String>,
    private val razorpayKeyId: MutableState<String>,
    private val razorpaySecret: MutableState<String>,
    private val cashfreeAppId: MutableState<String>,
    private val cashfreeSecret: MutableState<String>,
    private val phonepeMerchantId: MutableState<String>,
    private val phonepeSaltKey: MutableState<String>,
    private val message: MutableState<String?>
) {
    suspend operator fun invoke() {
        setLoading(isLoading, true)
        try {
            // If no settings were loaded and this is null, !! throws, and the catch below turns
            // that into an error message rather than a crash.
            val current = settingsValue(settings)!!
            // The provider is copied as typed, without the blank check the credentials get; a
            // secret of "  " becomes null, while " abc " is sent untrimmed.
            val provider = selectedProviderValue(selectedProvider)
            // Blank credential fields are stored as null
            val updated = current.copy(
                selected_payment_provider = provider,
                razorpay_key_id = razorpayKeyIdValue(razorpayKeyId).takeIf { it.isNotBlank() },
                razorpay_secret = razorpaySecretValue(razorpaySecret).takeIf { it.isNotBlank() },
                cashfree_app_id = cashfreeAppIdValue(cashfreeAppId).takeIf { it.isNotBlank() },
                cashfree_secret = cashfreeSecretValue(cashfreeSecret).takeIf { it.isNotBlank() },
                phonepe_merchant_id = phonepeMerchantIdValue(phonepeMerchantId).takeIf { it.isNotBlank() },
                phonepe_salt_key = phonepeSaltKeyValue(phonepeSaltKey).takeIf { it.isNotBlank() }
            )
            apiClient.updatePaymentSettings(restaurantId, updated)
            // Reached only when the update call returns without throwing.
            setMessage(message, "Payment gateway credentials saved successfully!")
        } catch (e: Exception) {
            setMessage(message, "Error saving credentials: ${e.message}")
        } finally {
            // Runs after both success and failure, so the loading flag does not stay set after
            // either outcome.
            setLoading(isLoading, false)
        }
    }

}
