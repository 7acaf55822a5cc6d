/*
 * Immutable snapshot of the team screen: loaded chefs, loading, error and reconnect flags, plus
 * separate form fields for the add and edit chef dialogs.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.network.Chef

/**
 * Generated equals compares the ByteArray image fields by reference, so a copy holding a new array
 * counts as changed even with identical bytes.
 */
data class TeamUiState(
    val chefs: List<Chef> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val reconnecting: Boolean = false,
    val isAddDialogVisible: Boolean = false,
    val newChefName: String = "",
    val newChefPhone: String = "",
    val newChefImageBytes: ByteArray? = null,
    val newChefImageName: String? = null,
    val addError: String? = null,
    val isEditDialogVisible: Boolean = false,
    val editingChef: Chef? = null,
    val editChefName: String = "",
    val editChefPhone: String = "",
    val editChefImageBytes: ByteArray? = null,
    val editChefImageName: String? = null,
    val editError: String? = null
)
