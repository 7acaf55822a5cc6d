/*
 * Runs a restaurant admin dashboard by keeping one UI state object in a StateFlow and replacing it
 * with copies as API and repository calls finish. On construction it starts three independent
 * coroutines that load the restaurant details, the user profile and the banners. Each fills its
 * own field, so they may finish in any order. User actions (status and self-ordering toggles,
 * GSTIN and FSSAI edits, kiosk QR and display pairing code generation) each launch a coroutine in
 * viewModelScope that sets a busy flag, calls the API client, then writes back the result or a
 * message. Dismiss and clear methods reset the one-off fields the screen shows.
 */
package com.selrerex.admin.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrerex.admin.data.repository.RestaurantRepository
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.FssaiUpdateRequest
import com.selrerex.admin.network.GstinUpdateRequest
import com.selrerex.admin.ui.utils.QRCodeGenerator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * restaurantId is fixed for the lifetime of the view model and is passed to every
 * restaurant-specific API call below.
 */
class RestaurantDashboardViewModel(
    private val restaurantId: String,
    private val restaurantRepository: RestaurantRepository,
    private val apiClient: SelreRexApiClient
) : ViewModel() {

    /**
     * Every change goes through update, which retries the copy against the latest value. Because
     * of this, coroutines that finish at the same time and touch different fields do not drop each
     * other's writes.
     */
    private val _uiState = MutableStateFlow(RestaurantDashboardUiState())
    val uiState: StateFlow<RestaurantDashboardUiState> = _uiState.asStateFlow()

    /**
     * These three calls are launched in this order but run concurrently. None waits for another,
     * and a failure in one leaves the other two unaffected.
     */
    init {
        fetchRestaurantDetails()
        fetchUserProfile()
        fetchBanners()
    }

    private fun fetchBanners() {
        viewModelScope.launch {
            try {
                val banners = restaurantRepository.getBanners()
                _uiState.update { it.copy(banners = banners) }
            } catch (e: Exception) {
                println("RestaurantDashboardViewModel: Failed to fetch banners - ${e.message}")
            }
        }
    }

    // Forces a fresh fetch of the restaurant details
    fun refreshRestaurantDetails() {
        fetchRestaurantDetails()
    }

    /**
     * Shared by init and refreshRestaurantDetails. A refresh after the first load therefore runs
     * the same network-then-cache path.
     */
    private fun fetchRestaurantDetails() {
        viewModelScope.launch {
            // Existing data is kept; loading is only shown when nothing is loaded yet
            
            if (_uiState.value.restaurant == null) {
                // The spinner appears only on the first load. On a refresh the existing restaurant
                // stays on screen, and the old error is not cleared until the fetch completes or
                // fails.
                _uiState.update { it.copy(isLoading = true, error = null) }
            }

            
            try {
                println("RestaurantDashboardViewModel: Fetching details for $restaurantId")
                val freshData = apiClient.getRestaurantDetails(restaurantId)
                println("RestaurantDashboardViewModel: Fetched details for ${freshData.name}")

                // Sync to DB immediately to ensure persistence
                restaurantRepository.cacheSingleRestaurant(freshData)

                _uiState.update { 
                    it.copy(
                        isLoading = false, 
                        restaurant = freshData
                    ) 
                }



            } catch (e: Exception) {
                println("RestaurantDashboardViewModel: fetch failed - ${e.message}")
                // Keep existing data if fetch fails, just show error toast/message
                _uiState.update { 
                    // Only isLoading and error change here, so a restaurant loaded earlier stays
                    // visible after a failed refresh.
                    it.copy(
                        isLoading = false, 
                        error = "Dashboard Error: ${e.message}"
                    ) 
                }
            }
        }
    }

    private fun fetchUserProfile() {
        viewModelScope.launch {
            try {
                println("RestaurantDashboardViewModel: Fetching user profile...")
                val profile = apiClient.getUserProfile()
                println("RestaurantDashboardViewModel: Fetched user profile name=${profile.name}, email=${profile.email}")
                _uiState.update { it.copy(userProfile = profile) }
            } catch (e: Exception) {
                println("RestaurantDashboardViewModel: fetch user profile failed - ${e.message}")
                // User profile fetch failure is only logged
            }
        }
    }

    /**
     * Unlike the details fetch, the server's returned restaurant replaces the state here without
     * being written to the repository cache.
     */
    fun toggleRestaurantStatus() {
        viewModelScope.launch {
            _uiState.update { it.copy(isTogglingStatus = true) }
            try {
                val response = apiClient.toggleRestaurantStatus(restaurantId)
                
                _uiState.update { 
                    it.copy(
                        isTogglingStatus = false,
                        restaurant = response
                    ) 
                }
            } catch (e: Exception) {
                _uiState.update { 
                    it.copy(
                        isTogglingStatus = false,
                        error = "Network Error: ${e.message}"
                    ) 
                }
            }
        }
    }

    /**
     * currentRestaurant is captured before the coroutine starts and is the snapshot used for
     * rollback. For example, if the flag was true and false is requested, the UI shows false at
     * once; on failure the whole captured restaurant, flag true, is put back. If no restaurant is
     * loaded, nothing changes optimistically, and the rollback writes null again.
     */
    fun toggleSelfOrdering(allowSelfOrdering: Boolean) {
        // Optimistically update UI
        val currentRestaurant = _uiState.value.restaurant
        if (currentRestaurant != null) {
            val updatedRestaurant = currentRestaurant.copy(allowSelfOrdering = allowSelfOrdering)
            _uiState.update { it.copy(restaurant = updatedRestaurant) }
        }

        viewModelScope.launch {
            try {
                val response = apiClient.updateSelfOrdering(
                    restaurantId = restaurantId,
                    allowSelfOrdering = allowSelfOrdering
                )
                
                // The returned flag is explicitly overridden with the requested value
                val correctlyUpdatedRestaurant = response.copy(allowSelfOrdering = allowSelfOrdering)
                
                // Sync to DB
                restaurantRepository.cacheSingleRestaurant(correctlyUpdatedRestaurant)

                // Update UI with confirmed server state
                _uiState.update { it.copy(restaurant = correctlyUpdatedRestaurant) }
            } catch (e: Exception) {
                // Roll back the UI to the restaurant as it was before the toggle
                _uiState.update { 
                    // This restores the entire restaurant object as it was when the toggle was
                    // called, not just the flag. Any other restaurant change applied in the
                    // meantime is replaced as well.
                    it.copy(
                        restaurant = currentRestaurant,
                        error = "Failed to update ordering mode: ${e.message}"
                    )
                }
            }
        }
    }

    /**
     * The check runs before any network call. "ABC" (length 3, not blank) is rejected with a
     * message. A blank string passes and is sent as null through ifBlank. Exactly 15 characters
     * are sent unchanged, and only the length is checked.
     */
    fun updateGstin(gstin: String) {
        // Validation: 15 chars or empty
        if (gstin.length != 15 && gstin.isNotBlank()) {
            _uiState.update { it.copy(gstinMessage = "GSTIN must be 15 characters") }
            return
        }

        viewModelScope.launch {
            _uiState.update { it.copy(isUpdatingGstin = true, gstinMessage = null) }
            try {
                val response = apiClient.updateRestaurantGstin(
                    restaurantId,
                    GstinUpdateRequest(gstin.ifBlank { null })
                )
                _uiState.update { 
                    it.copy(
                        isUpdatingGstin = false, 
                        restaurant = response,
                        gstinMessage = "GSTIN updated successfully!"
                    ) 
                }
            } catch (e: Exception) {
                // The friendlier text is chosen only when the exception message contains "connect"
                // in any case. A null message fails the comparison with true and falls to the
                // generic branch, which prints "null".
                val msg = if (e.message?.contains("connect", ignoreCase = true) == true) {
                    "Please connect to the server to save GSTIN."
                } else {
                    "Network Error: ${e.message}"
                }
                _uiState.update { 
                    it.copy(
                        isUpdatingGstin = false, 
                        gstinMessage = msg
                    ) 
                }
            }
        }
    }

    /**
     * The screen calls this after showing gstinMessage, so that the same success or validation
     * text is not shown again.
     */
    fun clearGstinMessage() {
        _uiState.update { it.copy(gstinMessage = null) }
    }

    /**
     * Only length is checked. Any non-blank value whose length is not 14 is rejected locally, and
     * a blank value is sent as null to remove the number.
     */
    fun updateFssai(fssai: String) {
        // Validation: 14 chars or empty
        if (fssai.length != 14 && fssai.isNotBlank()) {
            _uiState.update { it.copy(fssaiMessage = "FSSAI must be 14 digits") }
            return
        }

        viewModelScope.launch {
            _uiState.update { it.copy(isUpdatingFssai = true, fssaiMessage = null) }
            try {
                val response = apiClient.updateRestaurantFssai(
                    restaurantId,
                    FssaiUpdateRequest(fssai.ifBlank { null })
                )
                _uiState.update { 
                    it.copy(
                        isUpdatingFssai = false, 
                        restaurant = response,
                        fssaiMessage = "FSSAI updated successfully!"
                    ) 
                }
            } catch (e: Exception) {
                // This mirrors the GSTIN branch but with different wording, and the result goes to
                // fssaiMessage rather than the shared error field.
                val msg = if (e.message?.contains("connect", ignoreCase = true) == true) {
                    "Check internet connection."
                } else {
                    "Error: ${e.message}"
                }
                _uiState.update { 
                    it.copy(
                        isUpdatingFssai = false, 
                        fssaiMessage = msg
                    ) 
                }
            }
        }
    }

    fun clearFssaiMessage() {
        _uiState.update { it.copy(fssaiMessage = null) }
    }

    /**
     * This reuses the same isLoading and error fields as the details fetch. Starting it clears any
     * pending dashboard error and shows the main loading state until it finishes.
     */
    fun generateKioskQRCode() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                val response = apiClient.getKioskQRCodeData(restaurantId)
                val qrDataString = response.qr_data
                
                // Render the QR payload into a bitmap
                val qrBitmap = QRCodeGenerator.generateQRCode(qrDataString)
                
                // The bitmap and the raw payload are stored together. Both stay set until
                // onQRCodeDialogDismissed clears them.
                _uiState.update { 
                    it.copy(
                        isLoading = false, 
                        kioskQRCodeBitmap = qrBitmap,
                        kioskQRData = qrDataString
                    ) 
                }
            } catch (e: Exception) {
                val errorMsg = if (e.message?.contains("connect", ignoreCase = true) == true) {
                    "You must be connected to the server to generate the Kiosk QR."
                } else {
                    "Network Error: ${e.message}"
                }
                _uiState.update { 
                    it.copy(
                        isLoading = false, 
                        error = errorMsg
                    ) 
                }
            }
        }
    }

    fun onQRCodeDialogDismissed() {
        _uiState.update { 
            it.copy(kioskQRCodeBitmap = null, kioskQRData = null) 
        }
    }

    fun copyQRCodeDataToClipboard() {
        // This reads the payload saved by generateKioskQRCode. After the dialog is dismissed it is
        // null, and nothing happens.
        val data = _uiState.value.kioskQRData
        if (data != null) {
            println("STUBBED KMP CLIPBOARD: Copied $data")
        }
    }

    fun shareQRCode() {
        println("STUBBED KMP SHARE: QR Code")
    }

    fun printQRCode() {
        println("STUBBED KMP PRINT: QR Code")
    }

    fun generateChefAuthQRCode() {
        println("Generate Chef Auth QR Code clicked")
    }

    /**
     * This uses its own busy flag but shares the error field with the other dashboard calls, so a
     * failure here replaces any earlier error text.
     */
    fun generateDisplayPairingCode() {
        viewModelScope.launch {
            _uiState.update { it.copy(isGeneratingPairingCode = true, error = null) }
            try {
                val response = apiClient.generateDisplayPairingCode(restaurantId)
                // The code stays in displayPairingCode until onPairingCodeDialogDismissed sets it
                // back to null. A second generation simply overwrites it.
                _uiState.update { 
                    it.copy(
                        isGeneratingPairingCode = false,
                        displayPairingCode = response.code
                    ) 
                }
            } catch (e: Exception) {
                _uiState.update { 
                    it.copy(
                        isGeneratingPairingCode = false,
                        error = "Failed to generate pairing code: ${e.message}"
                    ) 
                }
            }
        }
    }

    fun onPairingCodeDialogDismissed() {
        _uiState.update { it.copy(displayPairingCode = null) }
    }
}
