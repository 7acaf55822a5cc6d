/*
 * Runs a cash-register screen for one restaurant. It loads the current till session and the
 * session history, opens and closes sessions, records cash transactions, and publishes all results
 * through one state flow. Each action first checks its amount string, sets isLoading, runs the
 * repository call in viewModelScope, and then writes either the result or an error message into
 * the state. Successful open, close and transaction calls also open the cash drawer on the saved
 * printer. The currency symbol follows the restaurant's country and currency code as they change
 * in the local database.
 */
package com.selrerex.admin.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrerex.admin.data.local.db.dao.RestaurantDao
import com.selrerex.admin.data.repository.CashRegisterRepository
import com.selrerex.admin.platform.PrinterService
import com.selrerex.admin.ui.utils.CountryPhoneHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CashRegisterViewModel(
    val restaurantId: String,
    private val cashRegisterRepository: CashRegisterRepository,
    private val printerService: PrinterService,
    private val restaurantDao: RestaurantDao
) : ViewModel() {

    private val _uiState = MutableStateFlow(CashRegisterUiState())
    val uiState: StateFlow<CashRegisterUiState> = _uiState.asStateFlow()

    /**
     * The three loads start as soon as the view model is built. Each launches its own coroutine,
     * so their results can arrive in any order.
     */
    init {
        loadCurrentSession()
        loadHistory()
        observeRestaurant()
    }

    private fun observeRestaurant() {
        viewModelScope.launch {
            try {
                // Watches the whole restaurant list and keeps only the entry with this id. Because
                // of distinctUntilChanged, changes to other restaurants do not trigger a new
                // symbol. If the restaurant is missing, null country and currency are passed to
                // the helper.
                restaurantDao.getAllRestaurants()
                    .map { list -> list.find { it.id == restaurantId } }
                    .distinctUntilChanged()
                    .collect { rest ->
                        val symbol = CountryPhoneHelper.getCurrencySymbol(
                            rest?.country, rest?.currencyCode
                        )
                        _uiState.update { it.copy(currencySymbol = symbol) }
                    }
            } catch (e: Exception) {
                // silent fallback
            }
        }
    }

    fun loadCurrentSession() {
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            try {
                val session = cashRegisterRepository.getCurrentCashSession(restaurantId)
                _uiState.update { it.copy(isLoading = false, currentSession = session) }
            } catch (e: Exception) {
                // A missing or closed session is treated as no session (null) instead of an error
                val errorMsg = e.message ?: ""
                val lowercaseMsg = errorMsg.lowercase()
                val isNoSessionError = lowercaseMsg.contains("404") ||
                        lowercaseMsg.contains("no active cash") ||
                        lowercaseMsg.contains("closed") ||
                        lowercaseMsg.contains("till session") ||
                        lowercaseMsg.contains("not found")

                if (isNoSessionError) {
                    _uiState.update { it.copy(isLoading = false, currentSession = null) }
                } else {
                    _uiState.update { it.copy(isLoading = false, errorMessage = errorMsg) }
                }
            }
        }
    }

    fun loadHistory() {
        _uiState.update { it.copy(isHistoryLoading = true) }
        viewModelScope.launch {
            try {
                val sessions = cashRegisterRepository.getCashSessionHistory(restaurantId)
                _uiState.update { it.copy(isHistoryLoading = false, history = sessions) }
            } catch (e: Exception) {
                _uiState.update { it.copy(isHistoryLoading = false, errorMessage = e.message ?: "Failed to load history") }
            }
        }
    }

    fun openSession(openingFloat: String, notes: String?, onComplete: (() -> Unit)? = null) {
        // The amount must parse as a Double that is not negative. "-5" is rejected and "0" passes.
        // The original string, not the parsed number, is sent to the repository.
        if (openingFloat.isBlank() || openingFloat.toDoubleOrNull() == null || openingFloat.toDouble() < 0.0) {
            _uiState.update { it.copy(errorMessage = "Please enter a valid positive opening float amount") }
            return
        }
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            try {
                val newSession = cashRegisterRepository.openCashSession(restaurantId, openingFloat, notes)
                _uiState.update { it.copy(isLoading = false, currentSession = newSession) }
                // The drawer is opened only after the new session is in the state. kickCashDrawer
                // launches separately, so a printer failure cannot undo the open or stop
                // onComplete from running.
                kickCashDrawer()
                onComplete?.invoke()
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false, errorMessage = e.message ?: "Failed to open register session") }
            }
        }
    }

    fun closeSession(actualClosingAmount: String, notes: String?, onComplete: () -> Unit) {
        if (actualClosingAmount.isBlank() || actualClosingAmount.toDoubleOrNull() == null || actualClosingAmount.toDouble() < 0.0) {
            _uiState.update { it.copy(errorMessage = "Please enter a valid positive actual closing amount") }
            return
        }
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            try {
                cashRegisterRepository.closeCashSession(restaurantId, actualClosingAmount, notes)
                _uiState.update { it.copy(isLoading = false, currentSession = null) }
                kickCashDrawer()
                // loadHistory launches its own coroutine, so onComplete runs before the refreshed
                // history arrives.
                loadHistory() // refresh history
                onComplete()
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false, errorMessage = e.message ?: "Failed to close register session") }
            }
        }
    }

    fun addTransaction(transactionType: String, amount: String, description: String, onComplete: (() -> Unit)? = null) {
        // Unlike opening and closing, a transaction needs an amount strictly above zero, so "0" is
        // rejected here.
        if (amount.isBlank() || amount.toDoubleOrNull() == null || amount.toDouble() <= 0.0) {
            _uiState.update { it.copy(errorMessage = "Please enter a valid positive transaction amount") }
            return
        }
        if (description.isBlank()) {
            _uiState.update { it.copy(errorMessage = "Please enter a description") }
            return
        }
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            try {
                cashRegisterRepository.addCashTransaction(restaurantId, transactionType, amount, description)
                // Refresh current session summary
                loadCurrentSession()
                kickCashDrawer()
                onComplete?.invoke()
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false, errorMessage = e.message ?: "Failed to record cash transaction") }
            }
        }
    }

    /**
     * The drawer opens only when a non-blank printer address is saved. Errors are printed to the
     * stack trace and never reach the UI state.
     */
    private fun kickCashDrawer() {
        viewModelScope.launch {
            try {
                val printerAddress = printerService.getSavedPrinterAddress()
                if (!printerAddress.isNullOrBlank()) {
                    printerService.openCashDrawer(printerAddress)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Clears only the message and leaves the loading flags and session data untouched.
     */
    fun clearError() {
        _uiState.update { it.copy(errorMessage = null) }
    }
}
