/*
 * Holds the UPI settings screen's state in a single StateFlow and changes it through the API
 * client: it loads the list, adds an ID after an OTP step, switches the active or business flag,
 * and deletes an ID after a second OTP step. Each network call runs in viewModelScope, sets a busy
 * flag first, and on failure clears that flag and sets an error message that stays until
 * dismissMessage or the next action. Adding and deleting each need their OTP request before
 * submit. After any successful change, the list is reloaded through fetchUpiIds.
 */
package com.selrerex.admin.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrerex.admin.network.AddUpiRequest
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.DeleteUpiRequest
import com.selrerex.admin.network.OtpRequest
import com.selrerex.admin.network.UpdateUpiRequest
import com.selrerex.admin.network.UpiId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UpiViewModel(private val apiClient: SelreRexApiClient) : ViewModel() {

    /**
     * Every change goes through update with copy, so each action changes only the fields it names
     * and keeps the rest of the previous state.
     */
    private val _uiState = MutableStateFlow(UpiUiState())
    val uiState: StateFlow<UpiUiState> = _uiState.asStateFlow()

    fun fetchUpiIds(restaurantId: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, message = null) }
            try {
                val ids = apiClient.getUpiIds(restaurantId)
                _uiState.update { it.copy(upiIds = ids, isLoading = false) }
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false, message = "Error: ${e.message}") }
            }
        }
    }

    fun dismissMessage() { _uiState.update { it.copy(message = null) } }

    fun onAddUpiClicked() {
        // The limit is checked before the dialog opens, so at the limit no dialog opens and only
        // the error message is set.
        if (_uiState.value.isAtUpiLimit) {
            _uiState.update { it.copy(message = "Error: Maximum limit of 5 UPI IDs reached.") }
        } else {
            _uiState.update { it.copy(showAddUpiDialog = true) }
        }
    }

    fun onAddUpiDialogDismiss() {
        // Resetting isAddUpiOtpSent makes the next opened dialog start again at the OTP request
        // step.
        _uiState.update { it.copy(showAddUpiDialog = false, isAddUpiOtpSent = false, message = null) }
    }

    fun requestAddUpiOtp(phone: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(isSubmitting = true, message = null) }
            try {
                apiClient.requestOtp(OtpRequest(phone, "UPI_ADDITION"))
                _uiState.update { it.copy(isSubmitting = false, isAddUpiOtpSent = true) }
                startResendTimer()
            } catch (e: Exception) {
                _uiState.update { it.copy(isSubmitting = false, message = "Error: ${e.message}") }
            }
        }
    }

    fun onAddUpiSubmit(restaurantId: String, upiId: String, isEnabled: Boolean, isBusiness: Boolean, otp: String, phone: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(isSubmitting = true, message = null) }
            try {
                apiClient.addUpiId(restaurantId, AddUpiRequest(upiId, isEnabled, otp, phone, isBusiness))
                // Dismissing first clears the dialog and OTP flags; fetchUpiIds then starts its
                // own coroutine, so the success message below is set without waiting for the
                // reload to finish.
                onAddUpiDialogDismiss()
                fetchUpiIds(restaurantId)
                _uiState.update { it.copy(isSubmitting = false, message = "UPI added successfully!") }
            } catch (e: Exception) {
                // Every exception here gets the same fixed text, so network failures also appear
                // as invalid data or OTP.
                _uiState.update { it.copy(isSubmitting = false, message = "Error: Invalid data or OTP.") }
            }
        }
    }

    fun setUpiActive(restaurantId: String, upi: UpiId) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            try {
                apiClient.updateUpiId(restaurantId, upi.id, UpdateUpiRequest(is_enabled = true))
                // isLoading is not cleared in this success path; the reload started here sets it
                // false when it finishes or fails.
                fetchUpiIds(restaurantId)
                _uiState.update { it.copy(message = "UPI set to active.") }
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false, message = "Error: ${e.message}") }
            }
        }
    }

    fun toggleUpiBusiness(restaurantId: String, upi: UpiId) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            try {
                // The new value is the negation of the flag in the passed UpiId. For example,
                // false sends true, so a stale object flips its old value.
                apiClient.updateUpiId(restaurantId, upi.id, UpdateUpiRequest(isBusiness = !upi.isBusiness))
                fetchUpiIds(restaurantId)
                _uiState.update { it.copy(message = "UPI business type updated.") }
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false, message = "Error: ${e.message}") }
            }
        }
    }

    /**
     * The chosen ID is kept in state, and onDeleteUpiConfirm reads it from there.
     */
    fun onDeleteUpiClicked(upi: UpiId) { _uiState.update { it.copy(upiToDelete = upi) } }

    fun onDeleteUpiDialogDismiss() {
        _uiState.update { it.copy(upiToDelete = null, isDeleteOtpSent = false, message = null) }
    }

    fun requestDeleteUpiOtp(phone: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(isDeleting = true, message = null) }
            try {
                apiClient.requestOtp(OtpRequest(phone, "UPI_DELETION"))
                _uiState.update { it.copy(isDeleting = false, isDeleteOtpSent = true, message = "OTP Sent.") }
            } catch (e: Exception) {
                _uiState.update { it.copy(isDeleting = false, message = "Error: ${e.message}") }
            }
        }
    }

    fun onDeleteUpiConfirm(restaurantId: String, otp: String, phone: String) {
        // With no ID selected, confirm returns without a request or state change. The ID is read
        // once before launch, so a later dismissal cannot change which ID is sent.
        val upiToDelete = _uiState.value.upiToDelete ?: return
        viewModelScope.launch {
            _uiState.update { it.copy(isDeleting = true, message = null) }
            try {
                apiClient.deleteUpiId(restaurantId, upiToDelete.id, DeleteUpiRequest(otp, phone))
                // Dismissing clears upiToDelete and isDeleteOtpSent before the list reloads.
                onDeleteUpiDialogDismiss()
                fetchUpiIds(restaurantId)
                _uiState.update { it.copy(isDeleting = false, message = "UPI deleted successfully!") }
            } catch (e: Exception) {
                _uiState.update { it.copy(isDeleting = false, message = "Error: Invalid OTP.") }
            }
        }
    }

    private fun startResendTimer() { }
}
