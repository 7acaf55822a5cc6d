/*
 * Backs a form that creates or edits a restaurant and keeps all of its state in one immutable
 * AddRestaurantUiState, published through a StateFlow and replaced with update/copy by every
 * handler. Field handlers filter or cap input as it is typed, and saveRestaurant checks the whole
 * form in order, stopping at the first failure with a message in error. After the checks pass, one
 * coroutine chooses update or create from restaurantIdToEdit, then sends any categories that
 * scanMenu stored as bulk menu templates. setEditRestaurant fills the form and sets
 * restaurantIdToEdit, so it must finish before a save is meant to update. navigateBack is a
 * one-shot signal that the UI resets through onNavigationComplete.
 */
package com.selrerex.admin.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrerex.admin.data.TokenManager
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.CreateMenuItemRequest
import com.selrerex.admin.network.MenuTemplateBulkRequest
import com.selrerex.admin.network.ParsedMenuItem
import com.selrerex.admin.ui.utils.CountryPhoneHelper
import com.selrerex.admin.ui.utils.PlatformUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Only the API client is passed in; TokenManager, CountryPhoneHelper and PlatformUtils are reached
 * as singletons, so their settings affect validation and the defaults chosen here.
 */
class AddRestaurantViewModel(
    private val apiClient: SelreRexApiClient
) : ViewModel() {

    /**
     * Only this class writes the mutable flow; the UI collects the read-only uiState view.
     */
    private val _uiState = MutableStateFlow(AddRestaurantUiState())
    val uiState: StateFlow<AddRestaurantUiState> = _uiState.asStateFlow()

    fun onCountrySelected(newCountry: String) {
        val upperCode = newCountry.uppercase()
        // Comparing the upper-cased code means choosing "in" while "IN" is active changes nothing,
        // so an existing error stays on screen.
        if (upperCode != _uiState.value.countryCode) {
            // Context Reset: Clear any old validation or error messages the moment the country changes
            _uiState.update { 
                it.copy(
                    countryCode = upperCode,
                    error = null
                ) 
            }
        }
    }

    /**
     * Fills the form from a login identifier: an email goes to ownerEmail, and a phone number is
     * split into country and local number.
     */
    fun setInitialPhoneNumber(phoneOrEmail: String?) {
        if (phoneOrEmail.isNullOrBlank()) return

        if (phoneOrEmail.contains("@")) {
            // Keep an already chosen country, otherwise fall back to the system default.
            val systemCountry = PlatformUtils.getSystemCountryCode()
            // The email branch keeps any country already set and uses the system country only when
            // countryCode is null.
            _uiState.update { it.copy(ownerEmail = phoneOrEmail, phoneNumber = "", countryCode = it.countryCode ?: systemCountry) }
        } else {
            val detectedCountry = CountryPhoneHelper.getCountryCodeFromPhone(phoneOrEmail) ?: PlatformUtils.getSystemCountryCode()
            var cleanNumber = phoneOrEmail
            
            // Extract the precise dial code for this country and strip it
            val dialCode = CountryPhoneHelper.getCountryDialCode(detectedCountry)
            
            // For example, if the detected country's dial code is "+44", "+447700900000" is stored
            // as "7700900000".
            if (cleanNumber.startsWith(dialCode)) {
                cleanNumber = cleanNumber.removePrefix(dialCode)
            } else if (cleanNumber.startsWith("+")) {
                // Failsafe for mismatches: strip any known dial code, or assume +91 as the default
                val anyPrefix = CountryPhoneHelper.countryToDialCodeMap.values.find { cleanNumber.startsWith(it) } ?: "+91"
                // The first dial code in the map's iteration order that prefixes the number is
                // removed. If none matches, "+91" is removed, which changes the string only when
                // it starts with that.
                cleanNumber = cleanNumber.removePrefix(anyPrefix)
            } else {
                 cleanNumber = cleanNumber.removePrefix("+91")
            }
            
            // Unlike the email branch, this always overwrites countryCode with the detected or
            // system country.
            _uiState.update { it.copy(phoneNumber = cleanNumber, countryCode = detectedCountry) }
        }
    }

    fun onNameChange(newName: String) {
        _uiState.update { it.copy(name = newName) }
    }

    fun onEnglishNameChange(newEnglishName: String) {
        _uiState.update { it.copy(englishName = newEnglishName) }
    }

    fun onAddressChange(newAddress: String) {
        _uiState.update { it.copy(address = newAddress) }
    }
    
    fun onPhoneNumberChange(newPhone: String) {
        _uiState.update { it.copy(phoneNumber = newPhone) }
    }

    fun onPincodeChange(newPincode: String) {
        // If no country is chosen yet, the system country sets the length and digit rules.
        val activeCountry = (_uiState.value.countryCode ?: PlatformUtils.getSystemCountryCode()).uppercase()
        
        val maxLength = when (activeCountry) {
            "AU" -> 4
            "US" -> 5
            "IN" -> 6
            "GB", "UK" -> 8
            "CA" -> 7
            "TH" -> 5
            else -> 10 // Generous fallback for other countries
        }
        
        // Prevent entry of non-numbers if strict
        if ((activeCountry == "US" || activeCountry == "IN" || activeCountry == "TH") && !newPincode.all { it.isDigit() }) {
             // A rejected edit is dropped whole, so the field keeps its previous value rather than
             // a filtered one.
             return
        }

        // Too-long input is ignored, not truncated. For IN, typing a seventh digit onto "515591"
        // leaves "515591" in place.
        if (newPincode.length <= maxLength) {
            _uiState.update { it.copy(pincode = newPincode) }
        }
    }

    fun onGstinChange(newGstin: String) {
        // GSTIN is a fixed 15-character alphanumeric string; input is capped at 16 characters.
        if (newGstin.length <= 16) {
            // The length check runs before filtering, so a 17-character paste is dropped even if
            // filtering would shorten it. An accepted "ab 12" becomes "AB12".
            val cleanGst = newGstin.uppercase().filter { it.isLetterOrDigit() || it == '-' }
            _uiState.update { it.copy(gstin = cleanGst) }
        }
    }

    fun onFssaiChange(newVal: String) {
        // Input is capped at 20 characters
        if (newVal.length <= 20) {
            // Keeps letters, digits, '-' and '/', with case left as typed; the other characters
            // are removed silently.
            val cleanVal = newVal.filter { it.isLetterOrDigit() || it == '-' || it == '/' }
            _uiState.update { it.copy(fssaiNumber = cleanVal) }
        }
    }

    /**
     * Runs the synchronous checks first; each failure sets error and returns before any coroutine
     * or network call starts.
     */
    fun saveRestaurant() {
        val currentLocale = TokenManager.getLanguageCode()
        // Any language code other than "en" makes the English name required.
        val requiresEnglishName = currentLocale != "en"
        val activeCountry = _uiState.value.countryCode ?: PlatformUtils.getSystemCountryCode()
        // The label comes from the helper without its " *" marker, so messages read, for example,
        // "Restaurant Name and Pincode are required."
        val labelPostal = CountryPhoneHelper.getPostalCodeLabel(activeCountry).removeSuffix(" *")
        
        // Pincode / Postcode is entirely optional for GCC countries
        val isPostalCodeMandatory = activeCountry.uppercase() !in listOf("AE", "QA")

        if (_uiState.value.name.isBlank() || (isPostalCodeMandatory && _uiState.value.pincode.isBlank()) || (requiresEnglishName && _uiState.value.englishName.isBlank())) {
            // The longer message appears only when the English name is what is missing; a missing
            // name or postal code alone gets the shorter one.
            val errorMsg = if (requiresEnglishName && _uiState.value.englishName.isBlank()) {
                 "Restaurant Name, English Name, and $labelPostal are required."
            } else {
                 "Restaurant Name and $labelPostal are required."
            }
            _uiState.update { it.copy(error = errorMsg) }
            return
        }

        val rawPincode = _uiState.value.pincode.trim()
        // Matching runs on the trimmed value. For CA, "k1a0b1" and "K1A 0B1" both pass because
        // letters may be either case and the space is optional.
        val pincodeRegexError = when (activeCountry.uppercase()) {
            "US" -> if (!rawPincode.matches(Regex("^[0-9]{5}$"))) "Zip Code must be exactly 5 digits (e.g., 90210)." else null
            "IN" -> if (!rawPincode.matches(Regex("^[0-9]{6}$"))) "Pincode must be exactly 6 digits (e.g., 515591)." else null
            "TH" -> if (!rawPincode.matches(Regex("^[0-9]{5}$"))) "Postal Code must be exactly 5 digits (e.g., 10110)." else null
            "AU" -> if (!rawPincode.matches(Regex("^[0-9]{4}$"))) "Postcode must be exactly 4 digits (e.g., 2000)." else null
            "CA" -> if (!rawPincode.matches(Regex("^[A-Za-z][0-9][A-Za-z]\\s?[0-9][A-Za-z][0-9]$"))) "Postal Code must be in A1A 1A1 format (e.g., K1A 0B1)." else null
            "GB", "UK" -> if (!rawPincode.matches(Regex("^[A-Za-z]{1,2}[0-9][0-9A-Za-z]?\\s?[0-9][A-Za-z]{2}$"))) "Postcode must be in a valid UK format (e.g., SW1A 1AA)." else null
            else -> null
        }
        
        if (pincodeRegexError != null) {
            _uiState.update { it.copy(error = pincodeRegexError) }
            return
        }

        // Reject unsupported characters in address
        val addressRaw = _uiState.value.address
        // A blank address is allowed. Otherwise only ASCII letters, digits, whitespace and , . - /
        // # ( ) ' are accepted, while scanMenu's filter keeps any Unicode letter, so a scanned
        // address with such letters stops here.
        if (addressRaw.isNotBlank() && !addressRaw.matches(Regex("^[a-zA-Z0-9\\s,.\\-/#()']*$"))) {
            _uiState.update { it.copy(error = "Address contains invalid special characters.") }
            return
        }

        viewModelScope.launch {
            // isLoading is set inside the coroutine, and any error from an earlier attempt is
            // cleared.
            _uiState.update { it.copy(isLoading = true, error = null) }

            try {
                // Ensure phone number contains the prefix if present
                val rawPhone = _uiState.value.phoneNumber
                val dialCode = CountryPhoneHelper.getCountryDialCode(activeCountry)
                
                // Prevent double-adding the country prefix whether it's a phone or an email
                val finalPhoneNumber = if (rawPhone.isNotBlank()) {
                        // A bare number gets the dial code of the active country, so "5551234"
                        // with "+1" becomes "+15551234". A value with "@" or a leading "+" is sent
                        // as is, and a blank one becomes null.
                        if (!rawPhone.contains("@") && !rawPhone.startsWith("+")) {
                            "$dialCode$rawPhone"
                        } else {
                            rawPhone
                        }
                } else null
                
                // Capitalize every word
                val formattedName = _uiState.value.name.trim().split("\\s+".toRegex()).joinToString(" ") { word ->
                    if (word.isEmpty()) word else word[0].uppercase() + word.substring(1)
                }
                
                // A blank English name becomes null rather than an empty string.
                val formattedEnglishName = if (_uiState.value.englishName.trim().isNotBlank()) {
                     _uiState.value.englishName.trim().split("\\s+".toRegex()).joinToString(" ") { word ->
                          if (word.isEmpty()) word else word[0].uppercase() + word.substring(1)
                     }
                } else null

                // A set restaurantIdToEdit selects the update; both calls return the restaurant
                // whose id the menu sync below uses.
                val restaurant = if (_uiState.value.restaurantIdToEdit != null) {
                     apiClient.updateRestaurant(
                         id = _uiState.value.restaurantIdToEdit!!,
                         name = formattedName,
                         englishName = formattedEnglishName,
                         address = addressRaw.ifBlank { null },
                         phoneNumber = finalPhoneNumber,
                         pincode = _uiState.value.pincode,
                         gstin = _uiState.value.gstin.ifBlank { null },
                         fssaiNumber = _uiState.value.fssaiNumber.ifBlank { null },
                         country = activeCountry,
                         logoContent = _uiState.value.logoBytes,
                         logoFileName = _uiState.value.logoFileName,
                         logoMimeType = _uiState.value.logoMimeType
                     )
                } else {
                     apiClient.createRestaurant(
                         name = formattedName,
                         englishName = formattedEnglishName,
                         address = addressRaw.ifBlank { null },
                         phoneNumber = finalPhoneNumber,
                         pincode = _uiState.value.pincode,
                         gstin = _uiState.value.gstin.ifBlank { null },
                         fssaiNumber = _uiState.value.fssaiNumber.ifBlank { null },
                         country = activeCountry,
                         logoContent = _uiState.value.logoBytes,
                         logoFileName = _uiState.value.logoFileName,
                         logoMimeType = _uiState.value.logoMimeType
                     )
                }
                
                // Sync scanned menu categories to the restaurant (onboarding)
                val pendingCategories = _uiState.value.parsedCategories
                if (pendingCategories.isNotEmpty()) {
                    // Categories are sent one request at a time, in stored order.
                    for (category in pendingCategories) {
                        // Each scanned item becomes an available, non-bestseller item with its
                        // price sent as text; a missing description becomes "Scanned menu item".
                        val requestItems = category.items.map { pItem: ParsedMenuItem ->
                            CreateMenuItemRequest(
                                name = pItem.name,
                                englishName = null,
                                description = pItem.description ?: "Scanned menu item",
                                price = pItem.price.toString(),
                                isVeg = null,
                                isAvailable = true,
                                imageUrl = null,
                                prepTimeMinutes = null,
                                spiceLevel = null,
                                calories = null,
                                isChefSpecial = null,
                                isOnOffer = null,
                                isBestseller = false
                            )
                        }
                        val bulkReq = MenuTemplateBulkRequest(
                            category = category.categoryName,
                            items = requestItems
                        )
                        // One category's failure is only printed and the loop moves on, so the
                        // save still counts as successful.
                        try {
                            apiClient.syncMenuTemplates(restaurant.id, bulkReq)
                        } catch (e: Exception) {
                            println("Failed to sync onboarding category '${category.categoryName}': ${e.message}")
                        }
                    }
                }

                // Navigation is signalled only after every pending category has been attempted.
                _uiState.update { it.copy(isLoading = false, navigateBack = true) }
            } catch (e: Exception) {
                // Reached when the create, update or request building throws; the message is shown
                // and no navigation happens.
                _uiState.update { it.copy(isLoading = false, error = "Network Error: ${e.message}") }
            }
        }
    }

    /**
     * Uses isScanning rather than isLoading, so scanning and saving are reported separately.
     */
    fun scanMenu(fileBytes: ByteArray, fileName: String, mimeType: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(isScanning = true, error = null) }
            try {
                // sending zero UUID because we don't have a restaurant yet
                val res = apiClient.parseMenu(
                    restaurantId = "00000000-0000-0000-0000-000000000000", 
                    fileBytes = fileBytes, 
                    fileName = fileName, 
                    mimeType = mimeType
                )
                
                // Each value from the parse replaces the form's value only when it is non-null;
                // otherwise the typed value stays.
                val extractedName = res.restaurantName ?: _uiState.value.name
                val extractedPincode = res.pincode ?: _uiState.value.pincode
                val extractedAddressRaw = res.address ?: _uiState.value.address
                // Drops characters outside letters, digits, whitespace and ,.-/#()' from the
                // scanned or existing address.
                val extractedAddress = extractedAddressRaw.filter { it.isLetterOrDigit() || it.isWhitespace() || ",.-/#()'".contains(it) }

                _uiState.update { 
                    // parsedCategories is replaced, not appended, so only the latest scan is sent
                    // on save.
                    it.copy(
                        name = extractedName,
                        address = extractedAddress,
                        pincode = extractedPincode,
                        isScanning = false,
                        parsedCategories = res.categories
                    ) 
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(isScanning = false, error = "Failed to parse menu: ${e.message}") }
            }
        }
    }

    fun logout() {
        TokenManager.clearTokenAndPhone()
        // Clears the stored credentials first, then sets the same navigateBack signal used after a
        // save.
        _uiState.update { it.copy(navigateBack = true) } // Use navigateBack hook to trigger root screen change
    }

    /**
     * The UI must call this once it has handled navigation; otherwise navigateBack stays true and
     * the next collector acts on it again.
     */
    fun onNavigationComplete() {
        _uiState.update { it.copy(navigateBack = false) }
    }

    fun setEditRestaurant(restaurantId: String) {
        // A blank id starts no request, so the form stays in create mode.
        if (restaurantId.isBlank()) return
        
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            try {
                val restaurant = apiClient.getRestaurantDetails(restaurantId)
                // Missing optional fields become empty strings, which the save checks treat as
                // blank; setting restaurantIdToEdit switches a later save to update.
                _uiState.update {
                    it.copy(
                        name = restaurant.name,
                        englishName = restaurant.englishName ?: "",
                        address = restaurant.address ?: "",
                        phoneNumber = restaurant.phoneNumber ?: "",
                        pincode = restaurant.pincode ?: "",
                        gstin = restaurant.gstin ?: "",
                        fssaiNumber = restaurant.fssaiNumber ?: "",
                        countryCode = restaurant.country,
                        isLoading = false,
                        restaurantIdToEdit = restaurant.id,
                        logoUrl = restaurant.logo
                    )
                }
            } catch (e: Exception) {
                // On failure restaurantIdToEdit is left unset, so a later save creates a new
                // restaurant.
                _uiState.update { it.copy(isLoading = false, error = "Failed to load restaurant: ${e.message}") }
            }
        }
    }

    fun onLogoSelected(bytes: ByteArray, mimeType: String) {
        // The file name is always "logo.png" whatever mimeType is given. Clearing logoUrl leaves
        // the picked bytes as the only logo in the state, and save sends those bytes.
        _uiState.update { 
            it.copy(
                logoBytes = bytes, 
                logoFileName = "logo.png", // Simple name for multipart
                logoMimeType = mimeType,
                logoUrl = null // Clear remote URL once a new one is picked
            ) 
        }
    }
}
