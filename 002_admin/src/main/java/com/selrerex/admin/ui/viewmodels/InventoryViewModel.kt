/*
 * Keeps the inventory screen's state for one restaurant in a single StateFlow, filled from API
 * calls, a local restaurant table and scanner device lists. Construction starts three loads: the
 * inventory, the menu items merged from all categories, and a watch on the restaurant row that
 * sets the currency symbol. Each write action sets isLoading, calls the API, then starts an
 * unfiltered inventory reload before running its callback. API failures for inventory and write
 * actions become an error message in the state, while menu and currency failures are ignored and
 * lookup failures come back as null. The chosen scanner is kept in the state only.
 */
package com.selrerex.admin.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrerex.admin.data.local.db.dao.RestaurantDao
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.InventoryItem
import com.selrerex.admin.platform.PrinterService
import com.selrerex.admin.ui.utils.CountryPhoneHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class InventoryViewModel(
    val restaurantId: String,
    private val apiClient: SelreRexApiClient,
    private val printerService: PrinterService,
    private val restaurantDao: RestaurantDao
) : ViewModel() {
    
    /**
     * Every change goes through update, which applies its lambda to the latest value atomically,
     * so coroutines that finish at the same time don't overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(InventoryUiState())
    val uiState: StateFlow<InventoryUiState> = _uiState.asStateFlow()
    
    init {
        loadInventory()
        loadMenuItems()
        observeRestaurant()
    }
    
    private fun observeRestaurant() {
        viewModelScope.launch {
            try {
                // The DAO emits the whole list on each change, and only this restaurant's row is
                // kept. distinctUntilChanged then recomputes the symbol only when that row differs
                // by equality. If no row matches, null country and currency code are passed to the
                // helper.
                restaurantDao.getAllRestaurants()
                    .map { list -> list.find { it.id == restaurantId } }
                    .distinctUntilChanged()
                    .collect { rest ->
                        val symbol = CountryPhoneHelper.getCurrencySymbol(rest?.country, rest?.currencyCode)
                        _uiState.update { it.copy(currencySymbol = symbol) }
                    }
            } catch (e: Exception) {
                // Ignore
            }
        }
    }
    
    fun loadMenuItems() {
        viewModelScope.launch {
            try {
                val categories = apiClient.getCategories(restaurantId)
                // Items from every category are joined in category order, and an empty category
                // adds nothing.
                val items = categories.flatMap { it.menuItems }
                _uiState.update { it.copy(menuItems = items) }
            } catch (e: Exception) {
                // Ignore
            }
        }
    }
    
    fun loadInventory(barcode: String? = null, lowStock: Boolean = false) {
        // isLoading is set before the coroutine starts, so the UI shows loading at once.
        _uiState.update { it.copy(isLoading = true, error = null) }
        
        viewModelScope.launch {
            try {
                val items = apiClient.getInventory(restaurantId, barcode, lowStock)
                _uiState.update { 
                    // Only an unfiltered load replaces allItems, so a barcode or
                    // low-stock query leaves it as it was.
                    if (barcode == null && !lowStock) {
                        it.copy(isLoading = false, items = items, allItems = items)
                    } else {
                        // When filtering, update only the displayed list
                        it.copy(isLoading = false, items = items)
                    }
                }
            } catch (e: Exception) {
                // On failure the earlier items and allItems stay as they were, and only the
                // loading flag and message change.
                _uiState.update { it.copy(isLoading = false, error = e.message ?: "Failed to load inventory") }
            }
        }
    }
    
    fun createItem(item: InventoryItem, onComplete: () -> Unit) {
        _uiState.update { it.copy(isLoading = true, error = null) }
        
        viewModelScope.launch {
            try {
                apiClient.createInventoryItem(restaurantId, item)
                // loadInventory launches its own coroutine and isn't awaited, so onComplete runs
                // before the refreshed list arrives. isLoading stays true until that reload ends,
                // and any barcode or low-stock filter is dropped.
                loadInventory()
                onComplete()
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false, error = e.message ?: "Failed to create inventory item") }
            }
        }
    }
    
    fun updateItem(itemId: String, item: InventoryItem, onComplete: () -> Unit) {
        _uiState.update { it.copy(isLoading = true, error = null) }
        
        viewModelScope.launch {
            try {
                apiClient.updateInventoryItem(restaurantId, itemId, item)
                loadInventory()
                onComplete()
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false, error = e.message ?: "Failed to update inventory item") }
            }
        }
    }
    
    /**
     * There is no callback here, so the caller sees success only through the reloaded state and
     * failure only through error.
     */
    fun deleteItem(itemId: String) {
        _uiState.update { it.copy(isLoading = true, error = null) }
        
        viewModelScope.launch {
            try {
                apiClient.deleteInventoryItem(restaurantId, itemId)
                loadInventory()
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false, error = e.message ?: "Failed to delete inventory item") }
            }
        }
    }
    
    fun sellItem(itemId: String, quantity: Double, onComplete: () -> Unit, onError: (String) -> Unit) {
        _uiState.update { it.copy(isLoading = true, error = null) }
        
        viewModelScope.launch {
            try {
                apiClient.sellInventoryItem(restaurantId, itemId, quantity)
                loadInventory()
                onComplete()
            } catch (e: Exception) {
                // The same message goes to the state and to onError, so the caller can react
                // without watching the state.
                val errorMsg = e.message ?: "Failed to sell item"
                _uiState.update { it.copy(isLoading = false, error = errorMsg) }
                onError(errorMsg)
            }
        }
    }
    
    /**
     * This leaves isLoading and error untouched. A thrown exception is passed on as null, so the
     * caller cannot tell it apart from a null result.
     */
    fun lookupBarcode(barcode: String, onResult: (InventoryItem?) -> Unit) {
        viewModelScope.launch {
            try {
                val item = apiClient.lookupBarcode(restaurantId, barcode)
                onResult(item)
            } catch (e: Exception) {
                onResult(null)
            }
        }
    }
    
    fun clearError() {
        // lookupResult is reset together with the error.
        _uiState.update { it.copy(error = null, lookupResult = null) }
    }

    fun setExternalScanner(enabled: Boolean) {
        _uiState.update { it.copy(isExternalScanner = enabled) }
    }

    fun fetchPairedScanners() {
        viewModelScope.launch {
            // The new list replaces the earlier one in full.
            val devices = printerService.getPairedBluetoothDevices()
            _uiState.update { it.copy(pairedScanners = devices) }
        }
    }

    fun fetchUsbScanners() {
        viewModelScope.launch {
            val devices = printerService.getConnectedUsbDevices()
            _uiState.update { it.copy(usbScanners = devices) }
        }
    }

    /**
     * The device id is kept as the scanner address, and isUsb records which kind of list it came
     * from.
     */
    fun saveSelectedScanner(device: PrinterDevice, isUsb: Boolean) {
        _uiState.update { 
            it.copy(
                selectedScannerAddress = device.id,
                selectedScannerName = device.name,
                isUsbScanner = isUsb
            ) 
        }
    }

    /**
     * isUsbScanner keeps its last value.
     */
    fun clearSelectedScanner() {
        _uiState.update { 
            it.copy(
                selectedScannerAddress = null,
                selectedScannerName = null
            ) 
        }
    }
}
