/*
 * Loads the restaurants the signed-in user can work with and publishes them through a read-only
 * state flow. The load runs once when the view model is created and again on each refresh call. It
 * asks the workspaces endpoint first and only calls a role-specific endpoint when that gives
 * nothing for the user's role. A 401 error clears the stored token and flags navigation to login;
 * any other error becomes a message.
 */
package com.selrerex.admin.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrerex.admin.data.TokenManager
import com.selrerex.admin.network.SelreRexApiClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MyRestaurantsViewModel(
    private val apiClient: SelreRexApiClient
) : ViewModel() {

    private val _uiState = MutableStateFlow(MyRestaurantsUiState())
    val uiState: StateFlow<MyRestaurantsUiState> = _uiState.asStateFlow()

    init {
        fetchMyRestaurants()
    }

    fun refresh() {
        fetchMyRestaurants()
    }

    private fun fetchMyRestaurants() {
        viewModelScope.launch {
            // Clears any earlier error and shows loading before the network calls. Each call
            // launches its own coroutine, so overlapping refreshes can each write the state.
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                val role = TokenManager.getUserRole()
                println("MyRestaurantsViewModel: Fetching workspaces for role: $role")

                // Fetch workspaces first, fall back to the role-specific APIs if that fails or is empty
                var owned = emptyList<com.selrerex.admin.network.ChefRestaurant>()
                var staff = emptyList<com.selrerex.admin.network.ChefRestaurant>()
                // A failure here is only logged. Both lists stay empty, so the role branch below
                // picks the fallback call.
                try {
                    val workspaces = apiClient.getUserWorkspaces()
                    owned = workspaces.ownedRestaurants.map { com.selrerex.admin.network.ChefRestaurant(it.id, it.name, it.englishName) }
                    staff = workspaces.staffRestaurants
                } catch (e: Exception) {
                    println("Workspaces fetch fallback: ${e.message}")
                }

                // For example, an "OWNER" with no owned workspaces triggers getRestaurants. Any
                // other role, including a null role, uses the owned list if it is non-empty and
                // the staff list otherwise, with no further call.
                val results = when (role) {
                    "OWNER" -> {
                        if (owned.isNotEmpty()) owned
                        else apiClient.getRestaurants().map { com.selrerex.admin.network.ChefRestaurant(it.id, it.name, it.englishName) }
                    }
                    "STAFF" -> {
                        if (staff.isNotEmpty()) staff
                        else apiClient.getMyStaffRestaurants()
                    }
                    else -> {
                        // Try workspace results as base
                        if (owned.isNotEmpty()) owned else staff
                    }
                }

                println("MyRestaurantsViewModel: Fetched ${results.size} restaurants (Owned: ${owned.size}, Staff: ${staff.size})")
                // ownedRestaurants and staffRestaurants always hold the workspace lists, even when
                // results came from a fallback call.
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        restaurants = results,
                        ownedRestaurants = owned,
                        staffRestaurants = staff
                    )
                }

            } catch (e: Exception) {
                println("MyRestaurantsViewModel: fetch failed - ${e.message}")
                // A 401 is recognised only by that text in the exception message.
                if (e.message?.contains("401") == true) {
                    TokenManager.clearTokenAndPhone()
                    _uiState.update { it.copy(isLoading = false, navigateToLogin = true) }
                } else {
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            error = "Network error: ${e.message}"
                        )
                    }
                }
            }
        }
    }
}
