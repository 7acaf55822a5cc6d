/*
 * Keeps the dashboard screen's state in one StateFlow: it mirrors the repository's restaurant
 * stream into that state, starts a network refresh, then loads banners, and also handles deletes
 * and logout. The init block reads the stored phone number, starts the collector, and only then
 * calls fetchRestaurants, so refreshed data reaches the UI through the collector. Failures are
 * sorted by the text of the exception message. The navigateToLogin flag stays set until the UI
 * calls onLoginNavigationComplete.
 */
package com.selrerex.admin.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrerex.admin.data.TokenManager
import com.selrerex.admin.data.repository.RestaurantRepository
import com.selrerex.admin.network.Restaurant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DashboardViewModel(
    private val restaurantRepository: RestaurantRepository
) : ViewModel() {

    /**
     * Every method changes state only through update and copy, so each change keeps the fields it
     * does not touch.
     */
    private val _uiState = MutableStateFlow(DashboardUiState())
    val uiState: StateFlow<DashboardUiState> = _uiState.asStateFlow()

    init {
        loadUserPhoneNumber()
        
        viewModelScope.launch {
            // This collector runs for the whole life of the ViewModel, and each emission replaces
            // the restaurant list entirely.
            restaurantRepository.getRestaurants().collect { entities ->
                val restaurantList = entities.map { 
                    Restaurant(
                        id = it.id,
                        name = it.name,
                        address = it.address,
                        phoneNumber = it.phoneNumber,
                        currencyCode = it.currencyCode,
                        isActive = it.isActive,
                        isOpen = it.isOpen,
                        ownerPhoneNumber = it.ownerPhoneNumber,
                        pincode = it.pincode,
                        gstin = it.gstin,
                        fssaiNumber = it.fssaiNumber
                    )
                }
                _uiState.update { it.copy(restaurants = restaurantList) }
            }
        }
        
        // The result of the refresh is not used here; new rows arrive through the collector above.
        fetchRestaurants()
    }

    private fun loadUserPhoneNumber() {
        val phone = TokenManager.getPhoneNumber()
        _uiState.update { it.copy(userPhoneNumber = phone) }
    }

    fun fetchRestaurants() {
        viewModelScope.launch {
            // Clearing the error at the start means a message from an earlier failure does not
            // stay on screen during a retry.
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                restaurantRepository.refreshRestaurants()
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        error = null,
                        isOffline = false
                    )
                }
            } catch (e: Exception) {
                // Auth failures are spotted by matching text in the message, such as "HTTP 401".
                // The return skips both the error update and the banner fetch.
                if (e.message?.contains("401") == true || e.message?.contains("Unauthorized") == true) {
                    logout()
                    return@launch
                }
                
                // A message such as "Unable to resolve host" sets isOffline to true and puts an
                // "Offline:" prefix on the shown error.
                val isOffline = e.message?.contains("Unable to resolve host") == true || e.message?.contains("Failed to connect") == true || e.message?.contains("Connection refused") == true
                
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        error = if (isOffline) "Offline: Could not sync. (${e.message})" else e.message,
                        isOffline = isOffline
                    )
                }
            }

            // Banners are fetched even when the restaurant sync failed, but not after an auth
            // logout.
            try {
                // Fetch Banners
                val bannersList = restaurantRepository.getBanners()
                _uiState.update { it.copy(banners = bannersList) }
            } catch (e: Exception) {
                println("DashboardViewModel: Failed to fetch banners - ${e.message}")
                // Do not overwrite errors from restaurants sync
            }
        }
    }

    fun softDeleteRestaurant(restaurantId: String) {
        viewModelScope.launch {
            try {
                restaurantRepository.deleteRestaurant(restaurantId)
            } catch (e: Exception) {
                // Only a failure changes state here; a successful delete reaches the list through
                // the collector.
                _uiState.update { it.copy(error = "Failed to delete: ${e.message}") }
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            try {
                restaurantRepository.clearAllData()
            } catch (e: Exception) {
                println("DashboardViewModel: Failed to clear local cache on logout: ${e.message}")
            }
            // This runs even if clearing the cache failed, so logout still goes to the login
            // screen.
            TokenManager.clearTokenAndPhone()
            _uiState.update { it.copy(navigateToLogin = true) }
        }
    }

    fun onLoginNavigationComplete() {
        // Resetting the flag stops the same state from starting navigation to login again.
        _uiState.update { it.copy(navigateToLogin = false) }
    }
}
