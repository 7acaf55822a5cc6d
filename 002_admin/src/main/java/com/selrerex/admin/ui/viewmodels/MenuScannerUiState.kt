/*
 * Immutable menu scanner screen state whose defaults describe an idle screen with no items, no
 * error and nothing saved.
 */
package com.selrerex.admin.ui.viewmodels

data class MenuScannerUiState(
    val isLoading: Boolean = false,
    val items: List<ScannerItemState> = emptyList(),
    val isSaving: Boolean = false,
    val isSaved: Boolean = false,
    val errorMessage: String? = null
)
