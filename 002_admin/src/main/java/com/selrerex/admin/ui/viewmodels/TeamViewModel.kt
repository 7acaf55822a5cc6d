/*
 * Holds the state of a restaurant's chef team screen: the chef list, plus draft fields for
 * separate add and edit dialogs, all in one TeamUiState exposed as a read-only StateFlow.
 * fetchChefs records the restaurant id and loads the list. Both save methods read that id, so
 * fetchChefs must run before any save can succeed. UI events write draft fields through update.
 * Saves validate synchronously, then launch the network call and reload the list on success. An
 * IOException while loading sets a reconnecting flag, while other failures become error text.
 */
package com.selrerex.admin.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrerex.admin.network.Chef
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.ui.utils.CountryPhoneHelper
import com.selrerex.admin.ui.utils.PlatformUtils
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TeamViewModel(private val apiClient: SelreRexApiClient) : ViewModel() {
    private val _uiState = MutableStateFlow(TeamUiState())
    val uiState: StateFlow<TeamUiState> = _uiState.asStateFlow()

    /**
     * Written only by fetchChefs, including the reload inside deleteChef. It is read by both save
     * methods, which fail with a missing-information error while it is still null.
     */
    private var currentRestaurantId: String? = null

    fun fetchChefs(restaurantId: String) {
        currentRestaurantId = restaurantId
        viewModelScope.launch {
            // Clears error and reconnecting from an earlier attempt so only the outcome of this
            // load is shown. The existing chefs list is kept while loading and after a failure,
            // since no copy here touches it.
            _uiState.update { 
                it.copy(
                    isLoading = true, 
                    error = null, 
                    reconnecting = false
                ) 
            }
            try {
                val chefs = apiClient.getChefs(restaurantId)
                _uiState.update { it.copy(chefs = chefs, isLoading = false) }
            } catch (e: Exception) {
                // IOException covers I/O failures such as a dropped connection. These show as
                // reconnecting with no message, while any other exception is turned into error
                // text.
                if (e is IOException) {
                    _uiState.update { it.copy(isLoading = false, error = null, reconnecting = true) }
                } else {
                    _uiState.update { it.copy(isLoading = false, error = "Network error: ${e.message}") }
                }
            }
        }
    }

    fun deleteChef(restaurantId: String, chefId: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                apiClient.deleteChef(restaurantId, chefId)
                // fetchChefs starts its own coroutine, so this call returns at once and isLoading
                // stays true until that load finishes. It also sets currentRestaurantId to this
                // restaurantId.
                fetchChefs(restaurantId)
            } catch (e: Exception) {
                // Unlike fetchChefs, a delete failure is never treated as reconnecting, even for
                // an IOException.
                _uiState.update { it.copy(isLoading = false, error = "Network error: ${e.message}") }
            }
        }
    }

    /**
     * Resets every draft field so each opening starts empty, because dismissing the dialog leaves
     * the last draft in place.
     */
    fun onAddChefClicked() {
        _uiState.update {
            it.copy(
                isAddDialogVisible = true,
                newChefName = "",
                newChefPhone = "",
                newChefImageBytes = null,
                newChefImageName = null,
                addError = null
            )
        }
    }

    fun onAddChefDialogDismiss() {
        _uiState.update {
            it.copy(
                isAddDialogVisible = false,
                addError = null
            )
        }
    }

    fun onNewChefNameChange(name: String) {
        _uiState.update { it.copy(newChefName = name, addError = null) }
    }

    fun onNewChefPhoneChange(phone: String) {
        val detectedCountry = PlatformUtils.getSystemCountryCode()
        // Cleaning uses the device's country, not the countryCode later passed to onSaveNewChef.
        val cleaned = CountryPhoneHelper.cleanInputPhoneNumber(phone, detectedCountry)
        // Accept digits only, up to 15 characters
        if (cleaned.all { it.isDigit() } && cleaned.length <= 15) {
             _uiState.update { it.copy(newChefPhone = cleaned, addError = null) }
        }
    }
    
    fun onNewChefImageSelected(bytes: ByteArray, name: String) {
        _uiState.update { it.copy(newChefImageBytes = bytes, newChefImageName = name, addError = null) }
    }

    /**
     * Checks run in order (restaurant id, then name, then phone) before any coroutine starts. The
     * first failure sets addError and returns without a network call.
     */
    fun onSaveNewChef(countryCode: String) {
        // This snapshot is what gets sent, so edits made while the request is in flight are not
        // included.
        val currentState = _uiState.value
        val rId = currentRestaurantId
        if (rId == null) {
            _uiState.update { it.copy(addError = "Restaurant ID is missing.") }
            return
        }

        if (currentState.newChefName.isBlank()) {
            _uiState.update { it.copy(addError = "Please enter a valid name.") }
            return
        }
        
        // Strict Validation
        val isPhoneValid = CountryPhoneHelper.isValidPhoneNumber(currentState.newChefPhone, countryCode)
        if (!isPhoneValid) {
            val expectedLengthMsg = CountryPhoneHelper.getExpectedPhoneLengthMessage(countryCode)
            _uiState.update { it.copy(addError = "Please enter a valid $expectedLengthMsg phone number.") }
            return
        }

        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, addError = null) }
            try {
                // Sends an empty string for a blank phone, which happens only if
                // isValidPhoneNumber accepted it. Otherwise the dial code is prefixed to the
                // digits, e.g. dial code D and "5551234" give "D5551234".
                val fullPhoneNumber = if (currentState.newChefPhone.isNotBlank()) {
                    val dialCode = CountryPhoneHelper.getCountryDialCode(countryCode)
                    "$dialCode${currentState.newChefPhone}"
                } else {
                    ""
                }

                apiClient.createChef(rId, currentState.newChefName, fullPhoneNumber, currentState.newChefImageBytes, currentState.newChefImageName)
                // Closes the dialog first. fetchChefs then sets isLoading back to true while the
                // list reloads.
                _uiState.update { it.copy(isAddDialogVisible = false, isLoading = false) }
                fetchChefs(rId)
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false, addError = "Network error: ${e.message}") }
            }
        }
    }

    // Edit Chef Logic
    fun onEditChefClicked(chef: Chef) {
        // Removes only the dial code of the device's country. A number saved with another
        // country's code stays whole in the edit field, and saving it unchanged would prefix a
        // second dial code.
        val rawPhone = chef.user.phoneNumber ?: ""
        val detectedCountry = com.selrerex.admin.ui.utils.PlatformUtils.getSystemCountryCode()
        val dialCode = com.selrerex.admin.ui.utils.CountryPhoneHelper.getCountryDialCode(detectedCountry)
        val localPhone = if (rawPhone.startsWith(dialCode)) {
            rawPhone.removePrefix(dialCode)
        } else {
            rawPhone 
        }

        // Image fields start as null, meaning no new image was picked. They are passed to
        // updateChef as null unless onEditChefImageSelected runs.
        _uiState.update {
            it.copy(
                isEditDialogVisible = true,
                editingChef = chef,
                editChefName = chef.user.name ?: "",
                editChefPhone = localPhone,
                editChefImageBytes = null,
                editChefImageName = null,
                editError = null
            )
        }
    }

    /**
     * Clearing editingChef means a later onSaveEditedChef without reopening the dialog fails with
     * the missing-information error.
     */
    fun onEditChefDialogDismiss() {
        _uiState.update {
            it.copy(
                isEditDialogVisible = false,
                editingChef = null,
                editError = null
            )
        }
    }

    fun onEditChefNameChange(name: String) {
        _uiState.update { it.copy(editChefName = name, editError = null) }
    }

    fun onEditChefPhoneChange(phone: String) {
        val detectedCountry = PlatformUtils.getSystemCountryCode()
        val cleaned = CountryPhoneHelper.cleanInputPhoneNumber(phone, detectedCountry)
        if (cleaned.all { it.isDigit() } && cleaned.length <= 15) {
             _uiState.update { it.copy(editChefPhone = cleaned, editError = null) }
        }
    }

    fun onEditChefImageSelected(bytes: ByteArray, name: String) {
        _uiState.update { it.copy(editChefImageBytes = bytes, editChefImageName = name, editError = null) }
    }

    fun onSaveEditedChef(countryCode: String) {
        val currentState = _uiState.value
        val rId = currentRestaurantId
        val chef = currentState.editingChef

        // editingChef is set only by onEditChefClicked, so a save is valid only while an edit
        // dialog opened that way is active.
        if (rId == null || chef == null) {
            _uiState.update { it.copy(editError = "Required information is missing.") }
            return
        }

        if (currentState.editChefName.isBlank()) {
            _uiState.update { it.copy(editError = "Please enter a valid name.") }
            return
        }

        // Strict Validation
        val isPhoneValid = CountryPhoneHelper.isValidPhoneNumber(currentState.editChefPhone, countryCode)
        if (!isPhoneValid) {
            val expectedLengthMsg = CountryPhoneHelper.getExpectedPhoneLengthMessage(countryCode)
            _uiState.update { it.copy(editError = "Please enter a valid $expectedLengthMsg phone number.") }
            return
        }

        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, editError = null) }
            try {
                 val fullPhoneNumber = if (currentState.editChefPhone.isNotBlank()) {
                    val dialCode = CountryPhoneHelper.getCountryDialCode(countryCode)
                    "$dialCode${currentState.editChefPhone}"
                } else {
                    ""
                }

                apiClient.updateChef(
                    restaurantId = rId,
                    chefId = chef.id,
                    name = currentState.editChefName,
                    phoneNumber = fullPhoneNumber,
                    imageBytes = currentState.editChefImageBytes,
                    imageName = currentState.editChefImageName
                )
                // editingChef is cleared only on success, so after a failure the dialog stays open
                // with the same chef and the user's edits.
                _uiState.update { it.copy(isEditDialogVisible = false, isLoading = false, editingChef = null) }
                fetchChefs(rId) // Refresh list
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false, editError = "Network error: ${e.message}") }
            }
        }
    }

    /**
     * Returns the text between the first [" and the next "], e.g. {"name":["Too long"]} gives Too
     * long. If "] never follows, everything after [" is returned. A body without [" gives a
     * generic message.
     */
    private fun parseBackendError(errorBody: String?): String {
        if (errorBody.isNullOrBlank()) return "Failed to add chef."
        
        val cleanError = try {
            if (errorBody.contains("[\"")) {
                errorBody.substringAfter("[\"").substringBefore("\"]")
            } else {
                "Failed to add chef. Please check details." 
            }
        } catch (e: Exception) {
            "Failed to add chef. Please check the provided details."
        }
        return cleanError
    }
}
