/*
 * Immutable state that the UPI screen draws: the id list, one message, and separate flag sets for
 * the add and delete OTP dialogs.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.network.UpiId

/**
 * Screen state of UpiViewModel. isAtUpiLimit follows upiIds: a restaurant keeps at most 5 UPI IDs.
 */
data class UpiUiState(
    val upiIds: List<UpiId> = emptyList(),
    val isLoading: Boolean = false,
    val message: String? = null,
    val showAddUpiDialog: Boolean = false,
    val isAddUpiOtpSent: Boolean = false,
    val isSubmitting: Boolean = false,
    val upiToDelete: UpiId? = null,
    val isDeleteOtpSent: Boolean = false,
    val isDeleting: Boolean = false
) {
    /**
     * Computed on each read, so 5 or more ids gives true.
     */
    val isAtUpiLimit: Boolean
        get() = upiIds.size >= 5
}
