/*
 * Immutable cash register screen state, with separate loading flags for the current session and
 * the session history, plus nullable error text.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.network.CashRegisterSession

data class CashRegisterUiState(
    val isLoading: Boolean = false,
    val isHistoryLoading: Boolean = false,
    val currentSession: CashRegisterSession? = null,
    val history: List<CashRegisterSession> = emptyList(),
    val errorMessage: String? = null,
    val currencySymbol: String = ""
)
