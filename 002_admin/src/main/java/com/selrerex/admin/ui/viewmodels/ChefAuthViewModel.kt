/*
 * Runs a phone-number login for the chef role. Country code, phone digits and OTP are kept in one
 * ChefAuthUiState flow, and the code is sent either by SMS through FirebaseAuthHelper or through
 * the backend API, which then returns the tokens. requestOtp must run first: it picks the channel
 * and OTP length, and on the Firebase path it stores a verificationId that tells verifyOtp which
 * way to verify. Once TokenManager holds the tokens, both paths fetch the user's restaurants and
 * publish the first id, which onNavigationComplete later clears. A private flag and isLoading stop
 * repeated verification calls.
 */
package com.selrerex.admin.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrerex.admin.data.TokenManager
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.OtpRequest
import com.selrerex.admin.network.VerifyFirebaseRequest
import com.selrerex.admin.network.VerifyOtpRequest
import com.selrerex.admin.platform.FirebaseAuthHelper
import com.selrerex.admin.ui.utils.CountryPhoneHelper
import com.selrerex.admin.ui.utils.PlatformUtils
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
     * This is the only state holder, and every change goes through update with copy. This keeps a
     * callback and a coroutine that write at the same time from overwriting each other's fields.
     */
    private val _uiState = MutableStateFlow(ChefAuthUiState())
    val uiState: StateFlow<ChefAuthUiState> = _uiState.asStateFlow()

    /**
     * Kept so that a new countdown can cancel the old one, and so onCleared can stop it.
     */
    private var timerJob: Job? = null
    /**
     * Set by verifyOtp and cleared only on failure or when no restaurant is linked, so after a
     * successful login any later verifyOtp call returns at once.
     */
    private var isVerifying = false

    /**
     * Counts resendTimer down from 30 to 0, one step per second. Cancelling the previous job first
     * stops two loops from taking two off the same field each second, and the loop rereads state
     * on each pass.
     */
    private fun startResendTimer() {
        timerJob?.cancel()
        _uiState.update { it.copy(resendTimer = 30) }
        timerJob = viewModelScope.launch {
            while (_uiState.value.resendTimer > 0) {
                delay(1000)
                _uiState.update { it.copy(resendTimer = it.resendTimer - 1) }
            }
        }
    }

    /**
     * Stops the countdown before the ViewModel goes away.
     */
    override fun onCleared() {
        timerJob?.cancel()
        super.onCleared()
    }

    fun onCountryCodeChange(newCountryCode: String) {
        // Each edit clears errorMessage, so an old error disappears as soon as the user changes
        // the input.
        _uiState.update { it.copy(countryCode = newCountryCode, errorMessage = null) }
    }

    fun onPhoneNumberChange(newNumber: String) {
        // Drops every non-digit, so "98 765-43210" is stored as "9876543210"; the dial code is
        // added later from countryCode.
        val cleanedNumber = newNumber.filter { it.isDigit() }
        _uiState.update { it.copy(phoneNumber = cleanedNumber, errorMessage = null) }
    }

    fun onOtpChange(newOtp: String) {
        val cleaned = newOtp.filter { it.isDigit() }
        // Input longer than otpLength is ignored rather than cut short: with otpLength 4, pasting
        // "12345" leaves the old otp in place.
        if (cleaned.length <= _uiState.value.otpLength) {
            _uiState.update { it.copy(otp = cleaned, errorMessage = null) }
        }
    }

    fun requestOtp(channelOverride: String? = null) {
        // Removes the stored token and phone before each new request, so an earlier session does
        // not outlive a fresh login attempt.
        TokenManager.clearTokenAndPhone()

        // Uses the system country when none has been picked, then prefixes its dial code: "+91"
        // and "9876543210" give "+919876543210".
        val countryCode = _uiState.value.countryCode ?: PlatformUtils.getSystemCountryCode()
        val countryDialCode = CountryPhoneHelper.getCountryDialCode(countryCode)
        val fullPhoneNumber = "$countryDialCode${_uiState.value.phoneNumber}"
        
        val specialTestNumbers = setOf(
            "+919999999999", "+919999999998", "+919999999997", "+15555555555", "+19999999999",
            "+19999999998", "+19999999997", "+12015550123", "+16505550123", "+919123456789",
            "+919123456788", "+919123456787", "+15555555556"
        )
        
        // A number in this set skips Firebase and always goes to the backend, whatever
        // channelOverride says.
        val isDemoOrReviewNumber = fullPhoneNumber in specialTestNumbers
        
        val isIndianNumber = fullPhoneNumber.startsWith("+91")
        // Review numbers always go through the backend; otherwise an explicit channel wins, then SMS outside India
        val useSms = when {
            isDemoOrReviewNumber -> false
            channelOverride == "firebase_sms" -> true
            channelOverride == "whatsapp" -> false
            else -> !isIndianNumber
        }
        // Only numbers in the set that start with "+919999" or "+919123" expect a 4-digit code;
        // all others, including the +1 numbers in the set, expect 6.
        val length = if (isDemoOrReviewNumber && (fullPhoneNumber.startsWith("+919999") || fullPhoneNumber.startsWith("+919123"))) 4 else 6

        if (useSms) {
            // Firebase path: onCodeSent stores verId, which sends verifyOtp down the Firebase
            // branch, and onVerificationCompleted can deliver an ID token with no code typed,
            // going straight to the backend exchange.
            _uiState.update { it.copy(isLoading = true, errorMessage = null, otpLength = length, channel = "firebase_sms") }
            FirebaseAuthHelper.sendOtp(
                phoneNumber = fullPhoneNumber,
                onCodeSent = { verId ->
                    _uiState.update { it.copy(isLoading = false, screen = AuthScreenState.OtpEntry, verificationId = verId) }
                    startResendTimer()
                },
                onVerificationCompleted = { idToken ->
                    handleFirebaseVerificationSuccess(idToken, fullPhoneNumber)
                },
                onFailure = { exception ->
                    _uiState.update { it.copy(isLoading = false, errorMessage = getFriendlyErrorMessage(exception.message)) }
                }
            )
        } else {
            viewModelScope.launch {
                // An explicit override is sent as given; otherwise Indian numbers ask for
                // "whatsapp" and others send null, leaving the choice to the server, while the UI
                // shows "whatsapp" until the reply.
                val effectiveChannel = channelOverride ?: if (isIndianNumber) "whatsapp" else null
                _uiState.update { it.copy(isLoading = true, errorMessage = null, otpLength = length, channel = effectiveChannel ?: "whatsapp") }
                try {
                    val response = apiClient.requestOtp(OtpRequest(fullPhoneNumber, "CHEF_LOGIN", effectiveChannel))
                    // The server's channel wins, then the requested one, then "whatsapp".
                    // Resetting verificationId to null makes verifyOtp use the backend branch even
                    // if an earlier request went through Firebase.
                    val returnedChannel = response.channel ?: effectiveChannel ?: "whatsapp"
                    _uiState.update { it.copy(isLoading = false, screen = AuthScreenState.OtpEntry, verificationId = null, channel = returnedChannel) }
                    startResendTimer()
                } catch (e: Exception) {
                    e.printStackTrace()
                    _uiState.update { it.copy(isLoading = false, errorMessage = getFriendlyErrorMessage(e.message)) }
                }
            }
        }
    }
    
    /**
     * Trades a Firebase ID token for backend tokens under the same "CHEF_LOGIN" purpose as the
     * backend path. A missing access token is thrown into the catch, a missing refresh token is
     * saved as "", and a missing role becomes "CHEF".
     */
    private fun handleFirebaseVerificationSuccess(idToken: String, fullPhoneNumber: String) {
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            try {
                val authResponse = apiClient.verifyFirebase(VerifyFirebaseRequest(idToken, "CHEF_LOGIN", fullPhoneNumber))
                val accessToken = authResponse.accessToken ?: throw Exception("Login failed: Missing Access Token")
                
                val refreshToken = authResponse.refreshToken ?: ""
                
                val role = authResponse.userRole ?: "CHEF"
                    
                TokenManager.saveTokensAndPhone(accessToken, refreshToken, fullPhoneNumber, role)
                
                // Fetched only after the tokens are saved. Only the first restaurant's id is used,
                // and setting restaurantId is the success signal that onNavigationComplete later
                // clears.
                val restaurants = apiClient.getMyRestaurants()
                val errorMsg = "No linked restaurant found. Please ask the Owner to add you as a Profile > Chef."
                if (restaurants.isNotEmpty()) {
                    val resId = restaurants.first().id
                    _uiState.update { it.copy(isLoading = false, restaurantId = resId) }
                } else {
                    // Resetting the flag lets the user try again once the Owner has linked them.
                    isVerifying = false
                    _uiState.update { it.copy(isLoading = false, errorMessage = errorMsg, showNotLinked = true) }
                }
            } catch (e: Exception) {
                isVerifying = false
                _uiState.update { it.copy(isLoading = false, errorMessage = getFriendlyErrorMessage(e.message)) }
            }
        }
    }

    fun verifyOtp() {
        // Rejects a second call while one is still verifying or loading.
        if (isVerifying || _uiState.value.isLoading) return
        isVerifying = true

        val currentVerId = _uiState.value.verificationId
        // A non-null id means the code was sent by Firebase SMS. FirebaseAuthHelper checks it, and
        // any ID token it returns goes through handleFirebaseVerificationSuccess.
        if (currentVerId != null) {
            val countryCode = _uiState.value.countryCode ?: PlatformUtils.getSystemCountryCode()
            val countryDialCode = CountryPhoneHelper.getCountryDialCode(countryCode)
            val fullPhoneNumber = "$countryDialCode${_uiState.value.phoneNumber}"
            
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            FirebaseAuthHelper.verifyCode(
                verificationId = currentVerId,
                code = _uiState.value.otp,
                onSuccess = { idToken ->
                    handleFirebaseVerificationSuccess(idToken, fullPhoneNumber)
                },
                onFailure = { exception ->
                    isVerifying = false
                    _uiState.update { it.copy(isLoading = false, errorMessage = getFriendlyErrorMessage(exception.message)) }
                }
            )
            // Returning here keeps the backend branch from also running for the same code.
            return
        }

        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            try {
                // The number is rebuilt from the current state, so it reflects the country code
                // and digits at the moment of verification.
                val countryCode = _uiState.value.countryCode ?: PlatformUtils.getSystemCountryCode()
                val countryDialCode = CountryPhoneHelper.getCountryDialCode(countryCode)
                val phoneNumberWithCountryCode = "$countryDialCode${_uiState.value.phoneNumber}"
                
                val authResponse = apiClient.verifyOtp(VerifyOtpRequest(phoneNumberWithCountryCode, _uiState.value.otp, "CHEF_LOGIN"))
                val accessToken = authResponse.accessToken ?: throw Exception("Login failed: Missing Access Token")
                
                val refreshToken = authResponse.refreshToken ?: ""
                
                val role = authResponse.userRole ?: "CHEF"
                
                TokenManager.saveTokensAndPhone(accessToken, refreshToken, phoneNumberWithCountryCode, role)
                
                val restaurants = apiClient.getMyRestaurants()
                val errorMsg = "No linked restaurant found. Please ask the Owner to add you as a Profile > Chef."
                if (restaurants.isNotEmpty()) {
                    val resId = restaurants.first().id
                    _uiState.update { it.copy(isLoading = false, restaurantId = resId) }
                } else {
                    isVerifying = false
                    _uiState.update { it.copy(isLoading = false, errorMessage = errorMsg, showNotLinked = true) }
                }
            } catch (e: Exception) {
                println("====== CHEF OTP VERIFY ERROR ======")
                e.printStackTrace()
                isVerifying = false
                // Any error text containing "403" or "404" is treated as not linked and shows the
                // same text as an empty restaurant list; for example, "HTTP 404 Not Found" sets
                // showNotLinked to true.
                val isNotLinked = e.message?.contains("403") == true || e.message?.contains("404") == true
                val msg = if (isNotLinked) "No linked restaurant found. Please ask the Owner to add you as a Profile > Chef." else getFriendlyErrorMessage(e.message ?: "Invalid OTP or Network issue.")
                _uiState.update { it.copy(isLoading = false, errorMessage = msg, showNotLinked = isNotLinked) }
            }
        }
    }
    
    fun onNavigationComplete() {
        // Clearing the id after the UI has navigated keeps the same id from starting navigation a
        // second time.
        _uiState.update { it.copy(restaurantId = null) }
    }

    /**
     * A null message gives generic text, and "429", "Too many" or "RATE_LIMITED" give the
     * 15-minute wait text. A message with any keyword, in any case, gets generic send text with
     * the raw message in brackets, and any other message is returned as it is. For example, "Login
     * failed: Missing Access Token" contains "token", so it gets wrapped.
     */
    private fun getFriendlyErrorMessage(message: String?): String {
        if (message == null) return "An unexpected error occurred. Please try again."
        if (message.contains("429") || message.contains("Too many", ignoreCase = true) || message.contains("RATE_LIMITED", ignoreCase = true)) {
            return "Too many OTP attempts. For security reasons, please wait 15 minutes before requesting a new code."
        }
        val technicalKeywords = listOf("API key", "api-key", "Firebase", "internal error", "boto", "sns", "sts", "auth", "arn:aws", "Credential", "token", "exchange", "unauthorized", "sign-in")
        if (technicalKeywords.any { message.contains(it, ignoreCase = true) }) {
            return "Something went wrong while sending the verification code. Please try again later. ($message)"
        }
        return message
    }
}
