/*
 * Backs a receipt settings screen for one restaurant, exposing one read-only state flow that the
 * UI observes and changing it only through MutableStateFlow.update copies. At construction,
 * loadData reads the restaurant and receipt config from local storage and publishes them. It then
 * refreshes both from the network and stores the refreshed restaurant locally. Field edits change
 * only the in-memory config until saveReceiptSettings runs. That method validates the tax and
 * safety identifiers against country rules, writes the config and pushes changed identifiers to
 * the server.
 */
package com.selrerex.admin.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrerex.admin.data.local.db.dao.RestaurantDao
import com.selrerex.admin.data.local.db.entities.ReceiptConfigEntity
import com.selrerex.admin.data.local.db.entities.RestaurantEntity
import com.selrerex.admin.data.repository.ReceiptConfigRepository
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.FssaiUpdateRequest
import com.selrerex.admin.network.GstinUpdateRequest
import com.selrerex.admin.network.Restaurant
import com.selrerex.admin.ui.utils.CountryLocalization
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Every read and write is scoped to the restaurantId given at construction.
 */
class ReceiptSettingsViewModel(
    private val restaurantId: String,
    private val receiptConfigRepository: ReceiptConfigRepository,
    private val restaurantDao: RestaurantDao,
    private val apiClient: SelreRexApiClient
) : ViewModel() {

    private val _uiState = MutableStateFlow(ReceiptSettingsUiState())
    val uiState: StateFlow<ReceiptSettingsUiState> = _uiState.asStateFlow()

    init {
        loadData()
    }

    fun loadData() {
        viewModelScope.launch {
            // Clears messages from an earlier load or save so they are not shown during the
            // reload.
            _uiState.update { it.copy(isLoading = true, error = null, successMessage = null) }
            try {
                // Load restaurant info
                val restaurant = restaurantDao.getRestaurantById(restaurantId)
                
                // Load receipt config
                val config = receiptConfigRepository.getReceiptConfig(restaurantId)
                
                // Local values are published before any network call, so the screen fills without
                // waiting on the server.
                _uiState.update { 
                    it.copy(
                        isLoading = false, 
                        receiptConfig = config,
                        restaurant = restaurant
                    ) 
                }

                // Trigger background sync
                syncData()
            } catch (e: Exception) {
                // Only failures of the local reads land here, because syncData catches its own
                // exceptions and never sets error.
                _uiState.update { 
                    it.copy(
                        isLoading = false, 
                        error = "Failed to load settings: ${e.message}"
                    ) 
                }
            }
        }
    }

    /**
     * Runs in loadData's coroutine after isLoading is already false. Both steps share one try, so
     * a config sync failure skips the restaurant refresh.
     */
    private suspend fun syncData() {
        try {
            // 1. Sync Receipt Config
            val netConfig = receiptConfigRepository.syncReceiptConfig(restaurantId)
            // A null result keeps the locally loaded config.
            if (netConfig != null) {
                _uiState.update { it.copy(receiptConfig = netConfig) }
            }

            // 2. Sync Restaurant Details
            val netRest: Restaurant = apiClient.getRestaurantDetails(restaurantId)
            // A missing owner phone or pincode from the server becomes an empty string; other
            // fields copy as received.
            val updatedRest = RestaurantEntity(
                id = netRest.id,
                name = netRest.name,
                address = netRest.address,
                phoneNumber = netRest.phoneNumber,
                currencyCode = netRest.currencyCode,
                isActive = netRest.isActive,
                isOpen = netRest.isOpen,
                ownerPhoneNumber = netRest.ownerPhoneNumber ?: "",
                pincode = netRest.pincode ?: "",
                gstin = netRest.gstin,
                fssaiNumber = netRest.fssaiNumber,
                englishName = netRest.englishName,
                country = netRest.country
            )
            // Stored before publishing so the database and the state hold the same restaurant.
            restaurantDao.insertRestaurants(listOf(updatedRest))
            _uiState.update { it.copy(restaurant = updatedRest) }
        } catch (e: Exception) {
            // Sync failures are only logged
            println("ReceiptSettingsViewModel: Sync failed: ${e.message}")
        }
    }

    fun updateReceiptConfigField(updateBlock: (ReceiptConfigEntity) -> ReceiptConfigEntity) {
        // Edits are dropped until a config has loaded; the block maps the current config to its
        // replacement, for example by copy.
        val currentConfig = _uiState.value.receiptConfig ?: return
        val newConfig = updateBlock(currentConfig)
        _uiState.update { it.copy(receiptConfig = newConfig) }
    }

    fun saveReceiptSettings(taxValue: String, safetyValue: String) {
        // Saving does nothing until both restaurant and config are loaded.
        val restaurant = _uiState.value.restaurant ?: return
        val config = _uiState.value.receiptConfig ?: return

        // Regexes and labels for validation depend on the restaurant's country.
        val localization = CountryLocalization.getLocalization(restaurant.country)

        _uiState.update { it.copy(error = null, successMessage = null, taxIdError = null, safetyIdError = null) }

        // --- Validation ---
        var hasError = false
        // A blank value, or a country with no regex, skips the check; matching uses the trimmed
        // text.
        if (taxValue.isNotBlank() && localization.taxRegex != null) {
            if (!taxValue.trim().matches(Regex(localization.taxRegex))) {
                _uiState.update { it.copy(taxIdError = "Invalid ${localization.taxLabel} format") }
                hasError = true
            }
        }
        // Both checks always run so both field errors can show together.
        if (safetyValue.isNotBlank() && localization.safetyRegex != null) {
            if (!safetyValue.trim().matches(Regex(localization.safetyRegex))) {
                _uiState.update { it.copy(safetyIdError = "Invalid ${localization.safetyLabel} format") }
                hasError = true
            }
        }
        // Stops before any write if either identifier failed.
        if (hasError) return

        viewModelScope.launch {
            _uiState.update { it.copy(isSaving = true) }
            try {
                // 1. Save Receipt Config
                receiptConfigRepository.updateReceiptConfig(restaurantId, config)

                // 2. Update compliance data (Tax & Safety)
                if (restaurant.gstin != taxValue || restaurant.fssaiNumber != safetyValue) {
                    // Push updates to server
                    val updatedGstin = apiClient.updateRestaurantGstin(restaurantId, GstinUpdateRequest(taxValue.takeIf { it.isNotBlank() }))
                    // Both endpoints are called when either identifier differs, and a blank input
                    // is sent as null. The stored restaurant takes the values the server returns.
                    val updatedFssai = apiClient.updateRestaurantFssai(restaurantId, FssaiUpdateRequest(safetyValue.takeIf { it.isNotBlank() }))

                    val newRestaurant = restaurant.copy(
                        gstin = updatedGstin.gstin,
                        fssaiNumber = updatedFssai.fssaiNumber
                    )
                    restaurantDao.insertRestaurants(listOf(newRestaurant))
                    _uiState.update { it.copy(restaurant = newRestaurant) }
                }

                // Also reached when neither identifier changed, after only the config write.
                _uiState.update { it.copy(isSaving = false, successMessage = "Receipt settings saved successfully!") }
            } catch (e: Exception) {
                // Any failure here comes after or during the config write, which is not undone.
                _uiState.update { it.copy(isSaving = false, error = "Failed to save settings: ${e.message}") }
            }
        }
    }
}
