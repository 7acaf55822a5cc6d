/*
 * Runs a chef's phone login. The screen feeds input through the change handlers into one
 * StateFlow. requestOtp sends a code either through Firebase SMS or through the app's own API, and
 * verifyOtp checks it on whichever path the send took, chosen by whether verificationId is set.
 * Both paths save tokens, fetch the chef's restaurants and publish the first restaurant id, which
 * the screen must clear with onNavigationComplete. Each send starts a 30-second countdown job,
 * which is cancelled when the model is cleared.
 */
package com.selrerex.admin.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChefAuthViewModel(
    private val apiClient: SelreRexApiClient
) : ViewModel() {

    /**
     * All handlers change this through update with copy, so fields set by one callback survive
     * changes made by another.
     */
    private val _uiState = MutableStateFlow(ChefAuthUiState())
    val uiState: StateFlow<ChefAuthUiState> = _uiState.asStateFlow()

    /**
     * Holds the countdown coroutine so a later send can cancel it; it stays null until the first
     * send succeeds.
     */
    private var timerJob: Job? = null

    private fun startResendTimer() {
        // Cancelling first stops two loops from each subtracting one per second, which would run
        // the countdown down twice as fast.
        timerJob?.cancel()
        _uiState.update { it.copy(resendTimer = 30) }
        timerJob = viewModelScope.launch {
            // The loop re-reads the live value on each pass, so starting from 30 it ticks 30 times
            // and stops at 0 about 30 seconds later.
            while (_uiState.value.resendTimer > 0) {
                delay(1000)
                _uiState.update { it.copy(resendTimer = it.resendTimer - 1) }
            }
        }
    }

    override fun onCleared() {
        timerJob?.cancel()
        super.onCleared()
    }

    fun onCountryCodeChange(newCountryCode: String) {
        // Clearing error on every edit removes a stale message as soon as the user changes input.
        _uiState.update { it.copy(countryCode = newCountryCode, error = null) }
    }

    fun onPhoneNumberChange(newNumber: String) {
        // When no country has been picked, the system country is used for cleaning.
        val currentCountry = _uiState.value.countryCode ?: com.selrerex.admin.ui.utils.PlatformUtils.getSystemCountryCode()
        val digitsOnly = com.selrerex.admin.ui.utils.CountryPhoneHelper.cleanInputPhoneNumber(newNumber, currentCountry)
        // Input that still holds non-digits after cleaning, or is longer than 15 characters, is
        // dropped entirely and the previous number stays.
        if (digitsOnly.all { it.isDigit() } && digitsOnly.length <= 15) {
            _uiState.update { it.copy(phoneNumber = digitsOnly, error = null) }
        }
    }

    fun onOtpChange(newOtp: String) {
        // Non-digits are stripped rather than rejected, so "12 34" becomes "1234"; a seventh digit
        // is ignored and the old value kept.
        val digitsOnly = newOtp.filter { it.isDigit() }
        if (digitsOnly.length <= 6) {
            _uiState.update { it.copy(otp = digitsOnly, error = null) }
        }
    }

    fun requestOtp(channelOverride: String? = null) {
        // Stored token and phone are wiped before every attempt, so a failed attempt leaves no
        // earlier session behind.
        com.selrerex.admin.data.TokenManager.clearTokenAndPhone()
        val safeCountry = _uiState.value.countryCode ?: com.selrerex.admin.ui.utils.PlatformUtils.getSystemCountryCode()
        val prefix = com.selrerex.admin.ui.utils.CountryPhoneHelper.getCountryDialCode(safeCountry)
        val fullPhoneNumber = prefix + _uiState.value.phoneNumber
        // Routing: a "firebase_sms" override always uses Firebase; otherwise numbers outside +91
        // use Firebase unless "whatsapp" is asked for. For example, +44 with no override goes to
        // Firebase, and +91 with no override goes to the API with a null channel.
        val isIndia = prefix == "+91"
        val isWhatsAppChannel = channelOverride == "whatsapp"
        val isFirebaseSms = channelOverride == "firebase_sms" || (!isIndia && !isWhatsAppChannel)
        if (isFirebaseSms) {
            _uiState.update { it.copy(isLoading = true, error = null) }
            // Auto-verification skips manual code entry and logs in directly with the ID token.
            com.selrerex.admin.platform.FirebaseAuthHelper.sendOtp(
                fullPhoneNumber = fullPhoneNumber,
                onCodeSent = { verId ->
                    _uiState.update { 
                        // Storing verificationId is what later sends verifyOtp down the Firebase
                        // branch.
                        it.copy(isLoading = false, screenState = AuthScreenState.OtpEntry, verificationId = verId)
                    }
                    startResendTimer()
                },
                onAutoVerified = { idToken ->
                    handleFirebaseVerificationSuccess(idToken, fullPhoneNumber)
                },
                onError = { exception ->
                    _uiState.update { it.copy(isLoading = false, error = getFriendlyErrorMessage(exception.message)) }
                }
            )
        } else {
            viewModelScope.launch {
                // Here loading is set inside the coroutine, while the Firebase branch sets it
                // before calling out.
                _uiState.update { it.copy(isLoading = true, error = null) }
                try {
                    apiClient.requestOtp(
                        com.selrerex.admin.network.OtpRequest(
                            phoneNumber = fullPhoneNumber,
                            requestType = "CHEF_LOGIN",
                            channel = channelOverride
                        )
                    )
                    // verificationId is reset so a code sent through the API is checked by the API
                    // even after an earlier Firebase send.
                    _uiState.update { it.copy(isLoading = false, screenState = AuthScreenState.OtpEntry, verificationId = null) }
                    startResendTimer()
                } catch(e: Exception) {
                    e.printStackTrace()
                    _uiState.update { it.copy(isLoading = false, error = getFriendlyErrorMessage(e.message)) }
                }
            }
        }
    }

    /**
     * Exchanges a Firebase ID token for backend tokens, then looks up the chef's restaurants.
     */
    private fun handleFirebaseVerificationSuccess(idToken: String, fullPhoneNumber: String) {
        viewModelScope.launch {
            try {
                val authResponse = apiClient.verifyFirebase(
                    com.selrerex.admin.network.VerifyFirebaseRequest(
                        firebaseIdToken = idToken,
                        requestType = "CHEF_LOGIN",
                        phoneNumber = fullPhoneNumber
                    )
                )
                // A missing access token counts as failure, while a missing refresh token is
                // stored as an empty string and a missing role defaults to CHEF.
                val token = authResponse.accessToken ?: throw Exception("Login failed: Missing Access Token")
                com.selrerex.admin.data.TokenManager.saveTokensAndPhone(token, authResponse.refreshToken ?: "", fullPhoneNumber, authResponse.userRole ?: "CHEF")
                
                // This runs only after tokens are saved; when several restaurants come back, only
                // the first is used.
                val restaurants = apiClient.getMyRestaurants()
                if (restaurants.isNotEmpty()) {
                    _uiState.update { it.copy(isLoading = false, navigateToRestaurantId = restaurants.first().id) }
                } else {
                    _uiState.update { 
                        it.copy(
                            isLoading = false, 
                            error = "No linked restaurant found. Please ask the Owner to add you as a Profile > Chef.",
                            isNotLinkedError = true
                        )
                    }
                }
            } catch (e: Exception) {
                // Unlike the API branch of verifyOtp, this catch does not turn 403 or 404 into the
                // not-linked message.
                _uiState.update { it.copy(isLoading = false, error = getFriendlyErrorMessage(e.message)) }
            }
        }
    }

    fun verifyOtp() {
        // Ignores repeat taps while a request is in flight.
        if (_uiState.value.isLoading) return
        val vid = _uiState.value.verificationId
        if (vid != null) {
            val safeCountry = _uiState.value.countryCode ?: com.selrerex.admin.ui.utils.PlatformUtils.getSystemCountryCode()
            // The number is rebuilt from current state, so the country and number in effect now
            // are the ones sent.
            val fullPhoneNumber = com.selrerex.admin.ui.utils.CountryPhoneHelper.getCountryDialCode(safeCountry) + _uiState.value.phoneNumber
            _uiState.update { it.copy(isLoading = true, error = null) }
            com.selrerex.admin.platform.FirebaseAuthHelper.verifyCode(
                verificationId = vid,
                otp = _uiState.value.otp,
                onSuccess = { idToken ->
                    handleFirebaseVerificationSuccess(idToken, fullPhoneNumber)
                },
                onError = { exception ->
                    _uiState.update { it.copy(isLoading = false, error = getFriendlyErrorMessage(exception.message)) }
                }
            )
        } else {
            // Loading is set before launching so an immediate second tap hits the guard above.
            _uiState.update { it.copy(isLoading = true, error = null) }
            viewModelScope.launch {
                try {
                    val safeCountry = _uiState.value.countryCode ?: com.selrerex.admin.ui.utils.PlatformUtils.getSystemCountryCode()
                    val phoneNumberWithCountryCode = com.selrerex.admin.ui.utils.CountryPhoneHelper.getCountryDialCode(safeCountry) + _uiState.value.phoneNumber
                    
                    val authResponse = apiClient.verifyOtp(
                        com.selrerex.admin.network.VerifyOtpRequest(
                            phoneNumber = phoneNumberWithCountryCode,
                            code = _uiState.value.otp,
                            requestType = "CHEF_LOGIN"
                        )
                    )
                    
                    val token = authResponse.accessToken ?: throw Exception("Login failed: Missing Access Token")
                    com.selrerex.admin.data.TokenManager.saveTokensAndPhone(token, authResponse.refreshToken ?: "", phoneNumberWithCountryCode, authResponse.userRole ?: "CHEF")
                    
                    // After successful login, check if they have a linked restaurant
                    val restaurants = apiClient.getMyRestaurants()
                    if (restaurants.isNotEmpty()) {
                        _uiState.update { it.copy(isLoading = false, navigateToRestaurantId = restaurants.first().id) }
                    } else {
                        _uiState.update { 
                            it.copy(
                                isLoading = false, 
                                error = "No linked restaurant found. Please ask the Owner to add you as a Profile > Chef.",
                                isNotLinkedError = true
                            )
                        }
                    }
                } catch (e: Exception) {
                    println("====== CHEF OTP VERIFY ERROR ======")
                    e.printStackTrace()
                    // This is a substring test on the message text, so any failure whose text
                    // contains "403" or "404", including from the OTP check itself, is shown as
                    // not linked.
                    val isNoRestaurant = e.message?.contains("403") == true || e.message?.contains("404") == true
                    val errorMessage = if (isNoRestaurant) "No linked restaurant found. Please ask the Owner to add you as a Profile > Chef." else getFriendlyErrorMessage(e.message ?: "Invalid OTP or Network issue.")
                    _uiState.update { it.copy(isLoading = false, error = errorMessage, isNotLinkedError = isNoRestaurant) }
                }
            }
        }
    }

    /**
     * Clearing the id stops the same navigation from firing again when the state is collected
     * anew.
     */
    fun onNavigationComplete() {
        _uiState.update { it.copy(navigateToRestaurantId = null) }
    }

    private fun getFriendlyErrorMessage(message: String?): String {
        if (message == null) return "An unexpected error occurred. Please try again."
        // Matching is case-insensitive and by substring, so "Invalid auth code" counts as
        // technical.
        val technicalKeywords = listOf("API key", "api-key", "Firebase", "internal error", "boto", "sns", "sts", "auth", "arn:aws", "Credential", "token", "exchange", "unauthorized", "sign-in")
        val isTechnical = technicalKeywords.any { message.contains(it, ignoreCase = true) }
        // Technical messages are wrapped in a generic sentence that still shows the raw text in
        // parentheses; others are returned unchanged.
        return if (isTechnical) {
            "Something went wrong while sending the verification code. Please try again later. ($message)"
        } else {
            message
        }
    }
}
