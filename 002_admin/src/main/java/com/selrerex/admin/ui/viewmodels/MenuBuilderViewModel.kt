/*
 * Builds a restaurant's menu from a bundled catalog JSON file, lets the user pick dishes and edit
 * their prices, and saves the picks grouped by catalog category. All screen state lives in one
 * MutableStateFlow, and every change goes through update with a copied state. At construction the
 * restaurant's country is read, and that country picks which catalog file loads. Then each menu
 * emitted by the repository either leaves the current selections alone when it has no dishes, or
 * replaces selections and price edits with the saved dishes. Saving uses the selections as they
 * stand when the save is called.
 */
package com.selrerex.admin.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selrerex.admin.data.local.CatalogItem
import com.selrerex.admin.data.local.MasterCatalog
import com.selrerex.admin.data.local.db.dao.RestaurantDao
import com.selrerex.admin.data.repository.MenuRepository
import com.selrerex.admin.resources.Res

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json

class MenuBuilderViewModel(
    private val restaurantId: String,
    private val menuRepository: MenuRepository,
    private val restaurantDao: RestaurantDao
) : ViewModel() {

    /**
     * update retries its lambda until the swap succeeds, so each lambda here must only derive the
     * new state from the state it is given.
     */
    private val _uiState = MutableStateFlow(MenuBuilderState())
    val uiState: StateFlow<MenuBuilderState> = _uiState.asStateFlow()

    init {
        initializeData()
    }

    private fun initializeData() {
        viewModelScope.launch {
            // The default stays "IN" when the restaurant row is missing, its country is null, or
            // the lookup throws; the exception is dropped so the catalog still loads.
            var country = "IN"
            try {
                val restaurant = restaurantDao.getRestaurantById(restaurantId)
                // Uppercasing lets a stored "in" match the exact "IN" check in loadCatalog.
                country = restaurant?.country?.uppercase() ?: "IN"
                _uiState.update { it.copy(
                    restaurantCountry = restaurant?.country,
                    restaurantCurrencyCode = restaurant?.currencyCode
                ) }
            } catch (_: Exception) {}
            loadCatalog(country)
        }
    }

    private suspend fun loadCatalog(country: String) {
        try {
            // India uses its own catalog; every other country gets the global one
            val path = if (country == "IN") "files/master_catalog.json" else "files/master_catalog_global.json"
            val bytes = Res.readBytes(path)
            val jsonString = bytes.decodeToString()
            
            // Extra keys in the file are ignored, but a malformed or incomplete file throws and
            // ends in the error state below.
            val parsedData = Json {
                ignoreUnknownKeys = true
            }.decodeFromString<MasterCatalog>(jsonString)
            // Whenever a non-empty menu is emitted, the saved dishes overwrite any selections and
            // price edits made since.
            menuRepository.getMenu().collect { menu ->
                val dishes = menu.flatMap { it.menuItems }
                if (dishes.isEmpty()) {
                    // No saved menu yet: show the plain catalog
                    _uiState.update { 
                        it.copy(
                            catalog = parsedData.catalog,
                            isLoading = false,
                            error = null
                        )
                    }
                } else {
                    // A saved menu exists: preselect its dishes for editing
                    val mappedSelectedItems = mutableMapOf<String, CatalogItem>()
                    val mappedEdits = mutableMapOf<String, String>()
                    
                    dishes.forEach { dish ->
                        val price = dish.price.toDoubleOrNull() ?: 0.0
                        // The type comes from the first catalog item with exactly the same name; a
                        // dish not in the catalog gets an empty type.
                        val catItem = CatalogItem(
                            name = dish.name,
                            default_price = price,
                            type = parsedData.catalog.flatMap { it.items }.firstOrNull { it.name == dish.name }?.type ?: ""
                        )
                        // Keyed by name, so two saved dishes with one name leave only the later
                        // one.
                        mappedSelectedItems[dish.name] = catItem
                        // Strip decimals if 0 for clean display
                        val priceStr = if (price % 1.0 == 0.0) price.toInt().toString() else price.toString()
                        mappedEdits[dish.name] = priceStr
                    }
                    
                    _uiState.update { 
                        it.copy(
                            catalog = parsedData.catalog,
                            isLoading = false,
                            selectedItems = mappedSelectedItems,
                            itemPriceEdits = mappedEdits,
                            error = null
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Failures in reading, decoding, parsing or collecting all stop loading and show the
            // exception message.
            _uiState.update { it.copy(isLoading = false, error = "Failed to load catalog: ${e.message}") }
        }
    }

    fun updateSearchQuery(query: String) {
        _uiState.update { it.copy(searchQuery = query) }
    }

    fun selectCategory(index: Int) {
        _uiState.update { it.copy(selectedCategoryIndex = index) }
    }

    /**
     * Selection is keyed by name, so removing an item also drops its price edit; adding one starts
     * the edit from its default price.
     */
    fun toggleItem(item: CatalogItem) {
        _uiState.update { state ->
            val currentSelections = state.selectedItems.toMutableMap()
            val currentEdits = state.itemPriceEdits.toMutableMap()
            if (currentSelections.containsKey(item.name)) {
                currentSelections.remove(item.name)
                currentEdits.remove(item.name)
            } else {
                currentSelections[item.name] = item
                // Initialize edit price smartly stripping decimal if zero
                currentEdits[item.name] = if (item.default_price % 1.0 == 0.0) item.default_price.toInt().toString() else item.default_price.toString()
            }
            state.copy(selectedItems = currentSelections, itemPriceEdits = currentEdits)
        }
    }

    fun updateItemPrice(itemName: String, newPrice: String) {
        // Keep only digits and the first decimal point
        var hasDecimal = false
        // The filter walks the text in order, so hasDecimal keeps the first dot only: "1a2.3.4"
        // becomes "12.34".
        val cleanPrice = newPrice.filter { ch ->
            if (ch == '.') {
                if (!hasDecimal) {
                    hasDecimal = true
                    true
                } else {
                    false
                }
            } else {
                ch.isDigit()
            }
        }

        // An empty field or a lone "." is stored as 0.0, while the edit text keeps what was typed
        // so the field does not reset; ".5" parses as 0.5.
        val priceDouble = if (cleanPrice.isEmpty() || cleanPrice == ".") {
            0.0
        } else {
            cleanPrice.toDoubleOrNull() ?: 0.0
        }

        _uiState.update { state ->
            val currentSelections = state.selectedItems.toMutableMap()
            val currentEdits = state.itemPriceEdits.toMutableMap()
            val item = currentSelections[itemName]
            // Price edits for names that are not selected are dropped.
            if (item != null) {
                currentSelections[itemName] = item.copy(default_price = priceDouble)
                currentEdits[itemName] = cleanPrice
            }
            state.copy(selectedItems = currentSelections, itemPriceEdits = currentEdits)
        }
    }

    fun saveMenuToDatabase() {
        // The map is read before the coroutine starts, so toggles made during the save are not
        // included.
        val selectedItemsMap = _uiState.value.selectedItems
        if (selectedItemsMap.isEmpty()) return

        _uiState.update { it.copy(isSaving = true) }

        viewModelScope.launch {
            try {
                val catalog = _uiState.value.catalog
                
                // Group selections by the catalog category they belong to
                val groupedCategories = mutableMapOf<String, MutableList<CatalogItem>>()
                
                for ((itemName, catalogItem) in selectedItemsMap) {
                    // An item goes to the first category holding its name, and to "Main Course" if
                    // no category does; the saved item carries the edited price.
                    val category = catalog.firstOrNull { cat -> 
                        cat.items.any { it.name == itemName } 
                    }
                    val catName = category?.category_name ?: "Main Course"
                    groupedCategories.getOrPut(catName) { mutableListOf() }.add(catalogItem)
                }

                // Save each category's items through the MenuRepository
                for ((catName, items) in groupedCategories) {
                    // One call per category; if one throws, the categories saved before it stay
                    // saved, the rest are skipped, and saveSuccess stays unset.
                    menuRepository.saveTemplateItemsToBackend(catName, items)
                }

                _uiState.update { it.copy(isSaving = false, saveSuccess = true) }
            } catch (e: Exception) {
                _uiState.update { it.copy(isSaving = false, error = "Save failed: ${e.message}") }
            }
        }
    }
}
