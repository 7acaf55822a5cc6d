/*
 * Runs staff phone login. All screen data lives in one StateFlow of StaffAuthUiState that each
 * step copies forward. requestOtp must run first: it picks between a Firebase SMS path and a
 * backend OTP path, and it stores a verificationId for Firebase or clears it for the backend.
 * verifyOtp reads that field to continue on the same path. Both paths then save tokens through
 * TokenManager and check that the staff member has at least one linked restaurant before setting a
 * navigation signal.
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

class StaffAuthViewModel(
    private val apiClient: SelreRexApiClient
) : ViewModel() {

    private val _uiState = MutableStateFlow(StaffAuthUiState())
    val uiState: StateFlow<StaffAuthUiState> = _uiState.asStateFlow()
    /**
     * Holds the one countdown coroutine so that a new send can cancel it. Without this, two loops
     * would each decrement resendTimer.
     */
    private var timerJob: Job? = null

    private fun startResendTimer() {
        // Cancel before resetting to 30; otherwise an old loop would keep ticking and the counter
        // would drop two steps per second.
        timerJob?.cancel()
        _uiState.update { it.copy(resendTimer = 30) }
        
        timerJob = viewModelScope.launch {
            // The loop reads the live value on each pass, so it ticks 30 → 29 … → 0 over about 30
            // seconds and then ends.
            while (_uiState.value.resendTimer > 0) {
                delay(1000)
                _uiState.update { it.copy(resendTimer = it.resendTimer - 1) }
            }
        }
    }

    override fun onCleared() {
        // Stops the countdown when the ViewModel is discarded.
        timerJob?.cancel()
        super.onCleared()
    }


    fun onCountryCodeChange(newCountryCode: String) {
        // Changing country does not clean the stored phone number again; it only clears any shown
        // error.
        _uiState.update { it.copy(
            countryCode = newCountryCode,
            errorMessage = null
        ) }
    }

    fun onPhoneNumberChange(newNumber: String) {
        // Cleans the raw input against the selected country, falling back to the system country
        // when none has been chosen yet.
        val fullNumber = CountryPhoneHelper.cleanInputPhoneNumber(newNumber, _uiState.value.countryCode ?: PlatformUtils.systemCountryCode)
        // Input that fails the check is dropped silently and the previous number stays. An empty
        // result passes, since all {} is true on empty, so clearing the field works.
        if (fullNumber.all { it.isDigit() } && fullNumber.length <= 15) {
            _uiState.update { it.copy(
                phoneNumber = fullNumber,
                errorMessage = null
            ) }
        }
    }

    fun onOtpChange(newOtp: String) {
        val digitsOnly = newOtp.filter { it.isDigit() }
        // Non-digits are stripped first, so "12-34 56" becomes "123456". Input with more than 6
        // digits is ignored as a whole rather than truncated.
        if (digitsOnly.length <= 6) {
            _uiState.update { it.copy(
                otp = digitsOnly,
                errorMessage = null
            ) }
        }
    }

    fun requestOtp(channelOverride: String? = null) {
        // Clear any stored token and phone before starting a new login
        TokenManager.clearTokenAndPhone()
        
        val countryCode = _uiState.value.countryCode ?: PlatformUtils.systemCountryCode
        val dialCode = CountryPhoneHelper.getCountryDialCode(countryCode)
        val fullPhoneNumber = "$dialCode${_uiState.value.phoneNumber}"

        // Picks the channel. With no override, "+91" goes to the backend and "+1" goes to
        // Firebase. "+1" with "whatsapp" goes to the backend. Any code with "firebase_sms" goes to
        // Firebase.
        val useFirebase = channelOverride == "firebase_sms" || (dialCode != "+91" && channelOverride != "whatsapp")

        if (useFirebase) {
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            // onCodeSent stores the verificationId that later steers verifyOtp onto the Firebase
            // path. onVerified hands the token to the same success handler that manual entry uses.
            FirebaseAuthHelper.sendOtp(
                phoneNumber = fullPhoneNumber,
                onCodeSent = { verificationId ->
                    _uiState.update {
                        it.copy(
                            screenState = AuthScreenState.OtpEntry,
                            isLoading = false,
                            verificationId = verificationId
                        )
                    }
                    startResendTimer()
                },
                onVerified = { idToken ->
                    handleFirebaseVerificationSuccess(idToken, fullPhoneNumber)
                },
                onError = { error ->
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = getFriendlyErrorMessage(error.message)
                        )
                    }
                }
            )
            // Returns so the backend request below is not also sent.
            return
        }

        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            try {
                // The override is passed as the channel and is null when none was given.
                apiClient.requestOtp(OtpRequest(fullPhoneNumber, purpose = "STAFF_LOGIN", channel = channelOverride))
                _uiState.update {
                    it.copy(
                        screenState = AuthScreenState.OtpEntry,
                        isLoading = false,
                        verificationId = null // Reset verificationId for the backend OTP flow
                    )
                }
                // The resend countdown starts only after the server accepted the request.
                startResendTimer()
            } catch (e: Exception) {
                println("StaffAuthViewModel: requestOtp failed - ${e.message}")
                e.printStackTrace()
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = getFriendlyErrorMessage(e.message)
                    )
                }
            }
        }
    }

    /**
     * Exchanges a Firebase ID token with the backend for app tokens, saves them, then checks for
     * linked restaurants. Every failure in these steps lands in the single catch below.
     */
    private fun handleFirebaseVerificationSuccess(idToken: String, fullPhoneNumber: String) {
        viewModelScope.launch {
            try {
                val authResponse = apiClient.verifyFirebase(
                    VerifyFirebaseRequest(
                        idToken = idToken,
                        purpose = "STAFF_LOGIN",
                        phoneNumber = fullPhoneNumber
                    )
                )

                // A response without an access token throws. Its text contains "token", so
                // getFriendlyErrorMessage wraps it in the generic hint.
                val accessToken = authResponse.accessToken
                    ?: throw Exception("Login failed: Missing Access Token")
                
                // Default to STAFF when the server sends no role
                val userRole = authResponse.userRole ?: "STAFF"
                // An absent refresh token is stored as an empty string rather than null.
                val refreshToken = authResponse.refreshToken ?: ""
                
                // Tokens are saved before the restaurant call, so they stay saved even if that
                // call fails or returns an empty list.
                TokenManager.saveTokensAndPhone(accessToken, refreshToken, fullPhoneNumber, userRole)

                // Fetch Linked Restaurants
                val restaurants = apiClient.getMyStaffRestaurants()

                // A non-empty list sets navigationTarget to "SHOW_LIST". An empty list keeps the
                // user on this screen with showNotLinkedError set.
                if (restaurants.isNotEmpty()) {
                    _uiState.update { it.copy(isLoading = false, navigationTarget = "SHOW_LIST") }
                } else {
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = "No linked restaurant found. Please ask the Owner to add you as Profile > Staff.",
                            showNotLinkedError = true
                        )
                    }
                }
            } catch (e: Exception) {
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = getFriendlyErrorMessage(e.message)
                    )
                }
            }
        }
    }


    /**
     * Finishes login on whichever path requestOtp started.
     */
    fun verifyOtp() {
        // Prevent duplicate calls while loading
        if (_uiState.value.isLoading) return

        // This is non-null only after a Firebase code was sent, since the backend path resets it
        // to null.
        val verificationId = _uiState.value.verificationId
        
        if (verificationId != null) {
            // --- Firebase Flow ---
            val countryCode = _uiState.value.countryCode ?: PlatformUtils.systemCountryCode
            val dialCode = CountryPhoneHelper.getCountryDialCode(countryCode)
            val fullPhoneNumber = "$dialCode${_uiState.value.phoneNumber}"
            
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            
            // Sends the current otp field as typed; its length is not checked here.
            FirebaseAuthHelper.verifyCode(
                verificationId = verificationId,
                code = _uiState.value.otp,
                onVerified = { idToken ->
                    handleFirebaseVerificationSuccess(idToken, fullPhoneNumber)
                },
                onError = { error ->
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = getFriendlyErrorMessage(error.message)
                        )
                    }
                }
            )
            // Returns so the backend verify below is not also run.
            return
        }

        // --- Backend OTP Flow ---
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }

        viewModelScope.launch {
            try {
                // Prepend the dial code unless the number already has one
                val countryCode = _uiState.value.countryCode ?: PlatformUtils.systemCountryCode
                val dialCode = CountryPhoneHelper.getCountryDialCode(countryCode)
                val rawPhone = _uiState.value.phoneNumber
                // Adds the dial code only when the stored number has no leading "+".
                val phoneNumber = if (rawPhone.startsWith("+")) rawPhone else "$dialCode$rawPhone"
                println("StaffAuthViewModel: Verifying OTP for $phoneNumber")
                
                // 1. Verify OTP
                val authResponse = try {
                    apiClient.verifyOtp(
                        VerifyOtpRequest(
                            phone = phoneNumber,
                            otp = _uiState.value.otp,
                            purpose = "STAFF_LOGIN"
                        )
                    )
                } catch (e: Exception) {
                    println("StaffAuthViewModel: verifyOtp failed - ${e.message}")
                    _uiState.update { 
                        it.copy(
                            isLoading = false, 
                            errorMessage = "OTP Verification failed: ${e.message}" 
                        )
                    }
                    return@launch
                }
                println("StaffAuthViewModel: OTP verified. User Role from server: ${authResponse.userRole}")

                // 2. Save Tokens
                val accessToken = authResponse.accessToken ?: throw Exception("Login failed: Missing Access Token")
                // Uses the same defaults as the Firebase handler: role "STAFF" and an empty
                // refresh token.
                val userRole = authResponse.userRole ?: "STAFF"
                val refreshToken = authResponse.refreshToken ?: ""
                
                TokenManager.saveTokensAndPhone(accessToken, refreshToken, phoneNumber, userRole)

                // 3. Fetch Linked Restaurants
                println("StaffAuthViewModel: Fetching linked restaurants...")
                val restaurants = try {
                    apiClient.getMyStaffRestaurants()
                } catch (e: Exception) {
                    println("StaffAuthViewModel: getMyStaffRestaurants failed - ${e.message}")
                    // Matches status codes by substring in the message, and 401 is tested first.
                    // For example, "HTTP 403 Forbidden" gives the access-denied text.
                    val friendlyMessage = when {
                        e.message?.contains("401") == true -> "Unauthorized. Please try logging in again."
                        e.message?.contains("403") == true -> "Access Denied. You are not authorized as Staff."
                        else -> "Failed to fetch restaurants: ${e.message}"
                    }
                    _uiState.update { it.copy(isLoading = false, errorMessage = friendlyMessage) }
                    return@launch
                }
                println("StaffAuthViewModel: Found ${restaurants.size} restaurants")
                
                if (restaurants.isNotEmpty()) {
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            navigationTarget = "SHOW_LIST"
                        )
                    }
                } else {
                     _uiState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = "No linked restaurant found. Please ask the Owner to add you as Profile > Staff.",
                            showNotLinkedError = true
                        )
                    }
                }

            } catch (e: Exception) {
                println("StaffAuthViewModel: Unexpected error - ${e.message}")
                e.printStackTrace()
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = getFriendlyErrorMessage(e.message)
                    )
                }
            }
        }
    }

    /**
     * The UI calls this after acting on "SHOW_LIST". Clearing the target stops the same navigation
     * from firing again when the state is collected again.
     */
    fun onNavigationComplete() {
        _uiState.update { it.copy(navigationTarget = null) }
    }

    /**
     * Wraps messages that look technical in a generic hint, keeping the original text in parentheses.
     */
    private fun getFriendlyErrorMessage(message: String?): String {
        // A null message gives a fixed generic sentence.
        if (message == null) return "An unexpected error occurred. Please try again."
        
        val technicalKeywords = listOf(
            "API key", "api-key", "Firebase", "internal error", "boto", "sns", "sts",
            "auth", "arn:aws", "Credential", "token", "exchange", "unauthorized", "sign-in"
        )
        
        // Matching is a case-insensitive substring test. "Authentication failed" contains "auth"
        // and is wrapped, while "Invalid phone number" matches nothing and is returned unchanged.
        return if (technicalKeywords.any { message.contains(it, ignoreCase = true) }) {
            "Something went wrong while sending the verification code. Please try again later. ($message)"
        } else {
            message
        }
    }
}
