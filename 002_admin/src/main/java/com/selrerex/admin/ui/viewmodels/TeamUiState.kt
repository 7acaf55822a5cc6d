package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.network.Chef

/**
 * Generated equals compares the ByteArray image fields by reference, so states holding identical
 * image bytes in separate arrays are unequal.
 */
data class TeamUiState(
    val chefs: List<Chef> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val isOfflineMode: Boolean = false,
    val isAddChefDialogOpen: Boolean = false,
    val newChefName: String = "",
    val newChefPhone: String = "",
    val newChefImageBytes: ByteArray? = null,
    val newChefImageName: String? = null,
    val addChefError: String? = null,
    val isEditChefDialogOpen: Boolean = false,
    val editingChef: Chef? = null,
    val editChefName: String = "",
    val editChefPhone: String = "",
    val editChefImageBytes: ByteArray? = null,
    val editChefImageName: String? = null,
    val editChefError: String? = null
)
