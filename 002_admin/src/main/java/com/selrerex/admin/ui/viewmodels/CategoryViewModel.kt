/*
 * Keeps a menu editing screen in sync with the local menu database and sends edits to the server.
 * It collects the repository's menu flow into CategoryUiState, a flat category list and the items
 * of the selected category. Most edits first check an offline flag, call the API client, then call
 * refreshMenu; the new data reaches the UI through the collected flow rather than from the API
 * response. Availability toggles update the local row at once and queue an offline mutation as
 * backup. Favourite toggles update locally and roll back if the server call fails.
 */
package com.selrerex.admin.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrerex.admin.data.local.db.dao.CategoryWithMenuItems
import com.selrerex.admin.data.local.db.entities.MenuItemEntity
import com.selrerex.admin.data.local.db.entities.OfflineMutationEntity
import com.selrerex.admin.data.repository.MenuRepository
import com.selrerex.admin.network.Category
import com.selrerex.admin.network.MenuItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Immutable snapshot of the screen; the counts and limit checks are computed from
 * categoriesWithItems on each call, so they always match the list last emitted by the repository.
 */
data class CategoryUiState(
    val isLoading: Boolean = false,
    val categoriesWithItems: List<CategoryWithMenuItems> = emptyList(),
    val errorMessage: String? = null,
    val isOffline: Boolean = false,
    val country: String? = null,
    val currencyCode: String? = null
) {
    val categoryCount: Int get() = categoriesWithItems.size
    val totalMenuItemCount: Int get() = categoriesWithItems.sumOf { it.menuItems.size }

    fun isCategoryLimitReached(): Boolean {
        // Until the restaurant lookup has set country, a fixed cap of 30 applies, so a menu with
        // exactly 30 categories already counts as full.
        val countryName = country ?: return categoryCount >= 30
        return categoryCount >= com.selrerex.admin.ui.utils.LimitsUtils.getMaxCategoriesForCountry(countryName)
    }

    fun isMenuItemLimitReached(): Boolean {
        // Counts items across all categories, not per category; with no country known the cap is
        // 250, so 250 items in total blocks a new item.
        val countryName = country ?: return totalMenuItemCount >= 250
        return totalMenuItemCount >= com.selrerex.admin.ui.utils.LimitsUtils.getMaxTotalItemsForCountry(countryName)
    }
}

class CategoryViewModel(
    private val menuRepository: MenuRepository,
    val restaurantId: String,
    private val apiClient: com.selrerex.admin.network.SelreRexApiClient,
    private val offlineMutationDao: com.selrerex.admin.data.local.db.dao.OfflineMutationDao,
    private val restaurantDao: com.selrerex.admin.data.local.db.dao.RestaurantDao
) : ViewModel() {

    private val _uiState = MutableStateFlow(CategoryUiState())
    val uiState: StateFlow<CategoryUiState> = _uiState.asStateFlow()

    // State for tracking which category is selected
    private val _selectedCategoryId = MutableStateFlow<String?>(null)
    
    // Expose simplified network categories for compatibility
    private val _categories = MutableStateFlow<List<Category>>(emptyList())
    val categories = _categories.asStateFlow()

    // Track items of the currently selected category
    private val _selectedCategoryItems = MutableStateFlow<List<MenuItem>>(emptyList())
    val selectedCategoryItems = _selectedCategoryItems.asStateFlow()

    /**
     * The restaurant lookup and the menu collection run as separate coroutines, so early limit
     * checks can still see a null country and use the fixed fallback caps.
     */
    init {
        viewModelScope.launch {
            try {
                val rest = restaurantDao.getRestaurantById(restaurantId)
                // A missing restaurant leaves both country and currencyCode null.
                _uiState.update { it.copy(country = rest?.country, currencyCode = rest?.currencyCode) }
            } catch (e: Exception) {
                // safe fallback
            }
        }

        // Observe Local Database as Single Source of Truth
        viewModelScope.launch {
            // catch only handles upstream errors and then lets the flow finish, so after a
            // database error this collector receives no further menu updates.
            menuRepository.getMenu()
                .catch { e ->
                     println("CategoryViewModel: Database error - ${e.message}")
                     _uiState.update { it.copy(errorMessage = e.message, isLoading = false) }
                }
                .collect { menuData ->
                    // Update Core State
                    _uiState.value = _uiState.value.copy(
                        categoriesWithItems = menuData,
                        isLoading = false
                    )
                    
                    // Update legacy lists for compatibility with current UI components
                    val networkCategories = menuData.map { it.toNetworkCategory() }
                    // The flat list carries only id and name for each category; its items come
                    // through selectedCategoryItems instead.
                    _categories.value = networkCategories
                    
                    // Automatically select the first category if none is selected
                    if (_selectedCategoryId.value == null && menuData.isNotEmpty()) {
                        // A selection is set only while none exists, so clearing it (as
                        // deleteCategory does) makes the next emission select the first category
                        // again.
                        _selectedCategoryId.value = menuData.first().category.id
                    }

                    // Must run after categoriesWithItems is replaced, because updateVisibleItems
                    // reads the list from _uiState.
                    updateVisibleItems()
                }
        }
        
        // Initial Refresh
        refreshMenu()
    }

    /**
     * With a null selection it falls back to the first category. A selected id that is not in the
     * list yields an empty item list rather than another category's items.
     */
    private fun updateVisibleItems() {
        val allData = _uiState.value.categoriesWithItems
        val selectedId = _selectedCategoryId.value

        val finalItems: List<MenuItem> = if (allData.isNotEmpty()) {
            // safe fallback: use selection or first available
            val targetId = selectedId ?: allData.first().category.id
            val targetCategory = allData.find { it.category.id == targetId }

            targetCategory?.menuItems?.map { it.toNetworkMenuItem() } ?: emptyList()
        } else {
            emptyList<MenuItem>()
        }
        
        _selectedCategoryItems.value = finalItems
    }

    /**
     * The argument is ignored; every call simply starts a refresh for this view model's
     * restaurantId.
     */
    fun loadCategories(unusedId: String = "") {
        refreshMenu()
    }
    
    /**
     * Only the id is stored; the items are taken again from the latest database snapshot.
     */
    fun selectCategory(category: Category) {
        _selectedCategoryId.value = category.id
        updateVisibleItems()
    }

    /**
     * Asks the repository to fetch from the server; the new rows arrive through the getMenu
     * collector, so this method only manages the loading, error and offline flags.
     */
    fun refreshMenu() {
        viewModelScope.launch {
            // Only set loading if we have no data yet
            if (_uiState.value.categoriesWithItems.isEmpty()) {
                 _uiState.update { it.copy(isLoading = true) }
            }
            
            try {
                println("CategoryViewModel: Refreshing menu for $restaurantId")
                menuRepository.refreshMenu()
                println("CategoryViewModel: Menu refreshed successfully")
                // Data flow update will handle UI updates
                _uiState.update { it.copy(isLoading = false, errorMessage = null, isOffline = false) }
            } catch (e: Exception) {
                println("CategoryViewModel: refreshMenu failed - ${e.message}")
                 // Offline is detected by substrings of the exception message. For example,
                 // "Unable to resolve host api..." sets isOffline to true and replaces the message
                 // with the cached-data notice. Any other failure shows its raw message.
                 val isOffline = e.message?.contains("Unable to resolve host") == true || 
                                 e.message?.contains("Failed to connect") == true
                 _uiState.update { it.copy(
                     isLoading = false, 
                     errorMessage = if (isOffline) "Offline Mode: Showing cached data" else e.message,
                     isOffline = isOffline
                ) }
            }
        }
    }

    /**
     * Checks run in order: offline first, then the category limit. Nothing reaches the network if
     * either check fails.
     */
    fun addCategory(name: String) {
        if (_uiState.value.isOffline) {
            _uiState.update { it.copy(errorMessage = "You are offline. Cannot add items.") }
            return
        }
        if (_uiState.value.isCategoryLimitReached()) {
            _uiState.update { it.copy(errorMessage = "Category limit (30) reached. Cannot add more categories.") }
            return
        }
        viewModelScope.launch {
            try {
                // The name is title-cased before sending. Only the later refresh brings the
                // created category into the database and the UI.
                apiClient.createCategory(restaurantId, com.selrerex.admin.network.CreateCategoryRequest(name = toTitleCase(name)))
                // We should trigger a refresh to get the new category and its DB ID
                refreshMenu()
            } catch (e: Exception) {
                handleNetworkError(e)
            }
        }
    }

    fun deleteCategory(categoryId: String) {
        if (_uiState.value.isOffline) {
            _uiState.update { it.copy(errorMessage = "You are offline. Cannot delete categories.") }
            return
        }
        viewModelScope.launch {
            try {
                // Selection is cleared only after the server delete succeeds, so a failed delete
                // keeps the current category selected.
                apiClient.deleteCategory(restaurantId, categoryId)
                // Reset selection if deleted
                if (_selectedCategoryId.value == categoryId) {
                    _selectedCategoryId.value = null
                }
                refreshMenu() // Refresh to reflect deletion
            } catch (e: Exception) {
                handleNetworkError(e)
            }
        }
    }

    fun renameCategory(categoryId: String, newName: String) {
        if (_uiState.value.isOffline) {
            _uiState.update { it.copy(errorMessage = "You are offline. Cannot rename categories.") }
            return
        }
        viewModelScope.launch {
            try {
                apiClient.updateCategory(restaurantId, categoryId, com.selrerex.admin.network.CreateCategoryRequest(name = toTitleCase(newName)))
                refreshMenu() // Refresh to reflect rename
            } catch (e: Exception) {
                handleNetworkError(e)
            }
        }
    }

    /**
     * Same gating as addCategory, but the limit is checked against the item total across every
     * category.
     */
    fun addMenuItem(categoryId: String, request: com.selrerex.admin.network.CreateMenuItemRequest) {
        if (_uiState.value.isOffline) {
            _uiState.update { it.copy(errorMessage = "You are offline. Cannot add items.") }
            return
        }
        if (_uiState.value.isMenuItemLimitReached()) {
            _uiState.update { it.copy(errorMessage = "Menu item limit (250) reached. Cannot add more items.") }
            return
        }
        viewModelScope.launch {
            try {
                // englishName is formatted only when present, so null stays null in the request.
                val formattedRequest = request.copy(
                    name = toTitleCase(request.name),
                    englishName = request.englishName?.let { toTitleCase(it) }
                )
                apiClient.createMenuItem(restaurantId, categoryId, formattedRequest)
                refreshMenu() // Refresh to reflect new item
            } catch (e: Exception) {
                handleNetworkError(e)
            }
        }
    }

    fun updateMenuItem(categoryId: String, itemId: String, request: com.selrerex.admin.network.UpdateMenuItemRequest) {
        if (_uiState.value.isOffline) {
            _uiState.update { it.copy(errorMessage = "You are offline. Cannot update items.") }
            return
        }
        viewModelScope.launch {
            try {
                // Null fields stay null, so only the name fields sent are reformatted and the rest
                // of the partial update is left untouched.
                val formattedRequest = request.copy(
                    name = request.name?.let { toTitleCase(it) },
                    englishName = request.englishName?.let { toTitleCase(it) }
                )
                apiClient.updateMenuItem(restaurantId, categoryId, itemId, formattedRequest)
                refreshMenu() // Refresh to reflect update
            } catch (e: Exception) {
                handleNetworkError(e)
            }
        }
    }

    fun deleteMenuItem(categoryId: String, itemId: String) {
        if (_uiState.value.isOffline) {
            _uiState.update { it.copy(errorMessage = "You are offline. Cannot delete items.") }
            return
        }
        viewModelScope.launch {
            try {
                apiClient.deleteMenuItem(restaurantId, categoryId, itemId)
                refreshMenu() // Refresh to reflect deletion
            } catch (e: Exception) {
                handleNetworkError(e)
            }
        }
    }
    
    // Optimistic toggle for availability
    fun toggleMenuItemAvailability(categoryId: String, item: MenuItem) {
        // Unlike the other edits, this one is not blocked when offline; it relies on the mutation
        // queue for later delivery.
        val targetAvailability = !item.isAvailable
        // The JSON payload stores availability as the string "true" or "false", not as a JSON
        // boolean.
        val mutationPayload = buildJsonObject {
            put("restaurantId", restaurantId)
            put("categoryId", categoryId)
            put("itemId", item.id)
            put("isAvailable", targetAvailability.toString())
        }.toString()

        viewModelScope.launch {
            // 1. Optimistically update UI and Local DB
            try {
                // A failed local write is only logged; the queue insert and the API call still go
                // ahead.
                menuRepository.updateMenuItemAvailabilityLocal(item.id, targetAvailability)
            } catch (dbEx: Exception) {
                println("CategoryViewModel: Failed to optimistically update availability locally: ${dbEx.message}")
            }
            
            // 2. Persist to Offline Mutations Queue safely as a backup worker mechanism
            val mutation = OfflineMutationEntity(
                entityType = "menu_item",
                action = "update_availability",
                payloadJson = mutationPayload,
                timestamp = com.selrerex.admin.ui.utils.DateTimeUtils.getCurrentEpochMillis()
            )
            
            // Stays 0 if the insert throws, which skips the delete after a successful call; a
            // positive value is the row id to remove.
            var mutationId = 0L
            try {
                mutationId = offlineMutationDao.insertMutation(mutation)
            } catch (dbEx: Exception) {
                println("CategoryViewModel: Failed to insert offline mutation: ${dbEx.message}")
            }
            
            try {
                // The new availability is passed as the sixth positional argument, and every other
                // field is null.
                val request = com.selrerex.admin.network.UpdateMenuItemRequest(
                    null, null, null, null, null, targetAvailability,
                    null, null, null, null, null, null, null
                )
                apiClient.updateMenuItem(restaurantId, categoryId, item.id, request)
                
                // Success! Delete immediately to prevent worker from queuing it again.
                if (mutationId > 0) {
                    offlineMutationDao.deleteMutation(mutationId)
                }
            } catch (e: Exception) {
                println("CategoryViewModel: Failed to sync menu item availability immediately. Will retry via background worker. ${e.message}")
                // If it fails, the mutation stays queued in the DB for the background worker.
                // Only connectivity failures update the UI banner state.
                val isOffline = e.message?.contains("Unable to resolve host") == true || 
                                e.message?.contains("Failed to connect") == true
                // A connectivity failure only raises the offline flag, with no error text. Because
                // that flag is set, other edits are refused until a refreshMenu succeeds.
                if (isOffline) {
                    _uiState.update { it.copy(isOffline = true) }
                } else {
                    handleNetworkError(e)
                }
            }
        }
    }
    
    /**
     * On failure of the API call or of the following refresh, the local favourite is reset to the
     * item's original value before the error is shown.
     */
    fun toggleMenuItemFavorite(categoryId: String, item: MenuItem) {
        if (_uiState.value.isOffline) {
            _uiState.update { it.copy(errorMessage = "You are offline. Cannot update favourites.") }
            return
        }
        val targetFavoriteState = !item.isFavorite
        viewModelScope.launch {
            try {
                // Optimistic UI override
                menuRepository.updateMenuItemFavoriteLocal(item.id, targetFavoriteState)
                
                // The new favourite state is the fourteenth positional argument, and every other
                // field is null.
                val request = com.selrerex.admin.network.UpdateMenuItemRequest(
                    null, null, null, null, null, null, null,
                    null, null, null, null, null, null, targetFavoriteState
                )
                apiClient.updateMenuItem(restaurantId, categoryId, item.id, request)
                
                // Core refresh to ensure we sync correct
                menuRepository.refreshMenu()
            } catch (e: Exception) {
                // rollback
                try {
                    menuRepository.updateMenuItemFavoriteLocal(item.id, item.isFavorite)
                } catch (dbEx: Exception) {
                     println("CategoryViewModel: Failed to rollback local favorite state: ${dbEx.message}")
                }
                handleNetworkError(e)
            }
        }
    }
    /**
     * Shares the message-substring offline test with refreshMenu. A non-network error also sets
     * isOffline back to false, and isLoading is left unchanged.
     */
    private fun handleNetworkError(e: Exception) {
        val isOffline = e.message?.contains("Unable to resolve host") == true || 
                        e.message?.contains("Failed to connect") == true
        _uiState.update { it.copy(
            errorMessage = if (isOffline) "Network Error: Check connection" else e.message,
            isOffline = isOffline
        ) }
    }

    // Conversion helpers
    private fun CategoryWithMenuItems.toNetworkCategory(): Category {
        // Every converted category is reported as active with an empty item list, whatever the
        // database row holds.
        return Category(
            id = this.category.id,
            name = this.category.name,
            isActive = true,
            menuItems = emptyList()
        )
    }


    /**
     * Splitting on single spaces and dropping blank parts collapses runs of spaces, so "  grilled
     * chicken" becomes "Grilled Chicken". Only a lowercase first letter changes, so "iPHONE case"
     * becomes "IPHONE Case". Tabs and other whitespace are not treated as separators.
     */
    private fun toTitleCase(text: String): String {
        return text.trim().split(" ")
            .filter { it.isNotBlank() }
            .joinToString(" ") { word ->
                word.replaceFirstChar { char ->
                    if (char.isLowerCase()) char.titlecase() else char.toString()
                }
            }
    }
}

/**
 * Used by updateVisibleItems to build the legacy item list from database rows. A null description
 * becomes an empty string.
 */
internal fun MenuItemEntity.toNetworkMenuItem(): MenuItem {
    val priceValue = this.price.toDouble()
    // A positive price uses Double.toString, so 12.5 becomes "12.5" and 10.0 becomes "10.0". Zero
    // or a negative price becomes "0.00".
    val priceString = if (priceValue > 0.0) priceValue.toString() else "0.00"
    
    return MenuItem(
        id = this.id,
        name = this.name,
        englishName = this.englishName,
        description = this.description ?: "",
        price = priceString,
        discountPrice = this.discountPrice,
        isAvailable = this.isAvailable,
        bogoBuyQuantity = this.bogoBuyQuantity,
        bogoGetQuantity = this.bogoGetQuantity,
        parcelChargeAmount = this.parcelChargeAmount,
        parcelChargePerQuantity = this.parcelChargePerQuantity,
        gstPercentage = this.gstPercentage,
        isGstInclusive = this.isGstInclusive,
        imageUrl = this.imageUrl,
        isFavorite = this.isFavorite,
    )
}
