/*
 * Drives a menu-scanning screen: a document's bytes go to the repository for parsing, the returned
 * categories become one flat list of editable, selectable rows, and the chosen rows are sent back
 * to the repository grouped by category. All state lives in one flow that every method replaces
 * through update with copied lists. Saving only has something to send after a parse has filled the
 * item list. Errors from either repository call are stored in errorMessage until clearError resets
 * it.
 */
package com.selrerex.admin.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrerex.admin.data.repository.MenuRepository
import com.selrerex.admin.network.ParsedMenuItem
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MenuScannerViewModel(
    private val restaurantId: String,
    private val menuRepository: MenuRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(MenuScannerUiState())
    val uiState: StateFlow<MenuScannerUiState> = _uiState.asStateFlow()

    fun parseMenuDocument(fileBytes: ByteArray, fileName: String, mimeType: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, isSaved = false, errorMessage = null) }
            try {
                // Each row gets a random id, which the edit and selection methods use to find it;
                // the price becomes text so it can be edited freely.
                val response = menuRepository.parseMenu(fileBytes, fileName, mimeType)
                
                // Flatten the parsed categories into a single editable item list
                val flatItems = response.categories.flatMap { cat ->
                    cat.items.map { item ->
                        ScannerItemState(
                            id = kotlin.math.abs(Random.nextLong()).toString(),
                            name = item.name,
                            price = item.price.toString(),
                            category = cat.categoryName
                        )
                    }
                }
                
                // A successful parse replaces the whole item list, so edits to rows from an
                // earlier scan are lost.
                _uiState.update { 
                    it.copy(
                        isLoading = false,
                        items = flatItems
                    )
                }
            } catch (e: Exception) {
                // Only the loading flag and message change here, so rows from a previous parse
                // stay on screen.
                _uiState.update { it.copy(isLoading = false, errorMessage = "Failed to parse menu: ${e.message}") }
            }
        }
    }

    /**
     * Rows are matched by id and only the matching row is copied; an unknown id leaves every row
     * as it was.
     */
    fun updateItemName(id: String, newName: String) {
        _uiState.update { state ->
            state.copy(items = state.items.map { if (it.id == id) it.copy(name = newName) else it })
        }
    }

    fun updateItemPrice(id: String, newPrice: String) {
        _uiState.update { state ->
            state.copy(items = state.items.map { if (it.id == id) it.copy(price = newPrice) else it })
        }
    }

    fun updateItemCategory(id: String, newCategory: String) {
        _uiState.update { state ->
            state.copy(items = state.items.map { if (it.id == id) it.copy(category = newCategory) else it })
        }
    }

    fun toggleItemSelection(id: String) {
        _uiState.update { state ->
            state.copy(items = state.items.map { if (it.id == id) it.copy(isSelected = !it.isSelected) else it })
        }
    }

    /**
     * Sets every row to the same value, unlike the single-row toggle above.
     */
    fun selectAll(select: Boolean) {
        _uiState.update { state ->
            state.copy(items = state.items.map { it.copy(isSelected = select) })
        }
    }

    fun saveSelectedItems() {
        // Selected rows with blank names are dropped, so 3 selected rows with one blank name send
        // 2 items.
        val selectedItems = _uiState.value.items.filter { it.isSelected && it.name.isNotBlank() }
        if (selectedItems.isEmpty()) {
            _uiState.update { it.copy(errorMessage = "No items selected to save") }
            return
        }

        // This flag is set before the coroutine starts, so the UI shows saving at once.
        _uiState.update { it.copy(isSaving = true, errorMessage = null) }
        
        viewModelScope.launch {
            try {
                // Group items by their trimmed category name so each category is saved in one call
                val itemsByCategory = selectedItems.groupBy { it.category.trim() }
                
                // There is one save call per category, and names that differ only by outer spaces,
                // such as "Drinks " and "Drinks", share a call.
                for ((categoryName, uiItems) in itemsByCategory) {
                    // Price text that fails to parse as a double, such as "12,50", is sent as 0.0.
                    val networkItems = uiItems.map { uiItem ->
                        ParsedMenuItem(
                            name = uiItem.name,
                            price = uiItem.price.toDoubleOrNull() ?: 0.0,
                            description = "Scanned menu item"
                        )
                    }
                    
                    // Calls run one after another, so a failure skips the remaining categories and
                    // the refresh, while earlier categories stay sent.
                    menuRepository.saveParsedCategoryToBackend(categoryName, networkItems)
                }

                // Reload the menu after saving
                menuRepository.refreshMenu()
                
                // Reached only after every category save and the refresh have returned.
                _uiState.update { it.copy(isSaving = false, isSaved = true) }
            } catch (e: Exception) {
                _uiState.update { it.copy(isSaving = false, errorMessage = "Failed to save: ${e.message}") }
            }
        }
    }

    fun clearError() {
        _uiState.update { it.copy(errorMessage = null) }
    }
}
