/*
 * Drives a screen for connecting a restaurant to Stripe and editing its payment settings. All
 * state lives in one StateFlow, and each change copies the current state so that fields it does
 * not touch are kept. Each network action runs in viewModelScope. It sets its own busy flag and
 * clears any old message, calls the API client, then clears the flag and stores either the result
 * or an error text. The onboarding URL is not kept in state; it goes to the caller's callback.
 * dismissMessage lets the UI clear a message after showing it.
 */
package com.selrerex.admin.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.RestaurantPaymentSettings
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class StripeConnectViewModel(private val apiClient: SelreRexApiClient) : ViewModel() {

    /**
     * This is the single writable source, and the screen observes only the read-only view below.
     * update swaps in a new state atomically, so overlapping coroutines do not lose each other's
     * field changes.
     */
    private val _uiState = MutableStateFlow(StripeConnectUiState())
    val uiState: StateFlow<StripeConnectUiState> = _uiState.asStateFlow()

    fun fetchStripeStatus(restaurantId: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, message = null) }
            try {
                // Fetch the Stripe status first, then the payment settings
                val status = apiClient.getStripeStatus(restaurantId)
                // The two calls run one after the other. If either one throws, none of the status
                // fields or settings are applied, and only the error message is set.
                val settings = apiClient.getPaymentSettings(restaurantId)

                _uiState.update {
                    it.copy(
                        isLoading = false,
                        isConnected = status.isConnected,
                        stripeAccountId = status.stripeAccountId,
                        detailsSubmitted = status.detailsSubmitted,
                        paymentSettings = settings
                    )
                }
            } catch (e: Exception) {
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        message = "Error loading payment settings: ${e.message}"
                    )
                }
            }
        }
    }

    fun savePaymentSettings(restaurantId: String, newSettings: RestaurantPaymentSettings) {
        viewModelScope.launch {
            _uiState.update { it.copy(isSaving = true, message = null) }
            try {
                // The state stores the settings the server returns, not newSettings, so any values
                // the server changes are shown.
                val updatedSettings = apiClient.updatePaymentSettings(restaurantId, newSettings)
                _uiState.update {
                    it.copy(
                        isSaving = false,
                        message = "Payment settings saved successfully!",
                        paymentSettings = updatedSettings
                    )
                }
            } catch (e: Exception) {
                _uiState.update {
                    it.copy(
                        isSaving = false,
                        message = "Failed to save payment settings: ${e.message}"
                    )
                }
            }
        }
    }

    fun requestOnboardingUrl(restaurantId: String, onUrlReceived: (String) -> Unit) {
        viewModelScope.launch {
            _uiState.update { it.copy(isOnboardingLoading = true, message = null) }
            try {
                val urlResponse = apiClient.getStripeOnboardUrl(restaurantId)
                // The flag is cleared before the callback runs. The callback runs inside the try,
                // so if it throws, that is reported as an onboarding-link error.
                _uiState.update { it.copy(isOnboardingLoading = false) }
                onUrlReceived(urlResponse.onboardingUrl)
            } catch (e: Exception) {
                _uiState.update {
                    it.copy(
                        isOnboardingLoading = false,
                        message = "Error requesting onboarding link: ${e.message}"
                    )
                }
            }
        }
    }

    fun dismissMessage() {
        _uiState.update { it.copy(message = null) }
    }
}
