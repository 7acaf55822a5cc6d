/*
 * Runs a staff phone login: the user picks a country and number, asks for a one-time code, types
 * it in, and the returned tokens are saved before the account's restaurant links are checked.
 * requestOtp sends the code either through FirebaseAuthHelper SMS or through a backend request,
 * and it records the route in verificationId. verifyOtp reads verificationId to check the code the
 * same way it was sent. Both routes save tokens through TokenManager and then call
 * loadStaffWorkspacesOrFallback, which sets a navigation action, a chef-only flag or an error on
 * the one StateFlow the UI observes. The isVerifying and isLoading flags together keep verifyOtp
 * from starting twice.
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

    /**
     * Every method changes state through update with copy, so any field a call does not name keeps
     * its previous value.
     */
    private val _uiState = MutableStateFlow(StaffAuthUiState())
    val uiState: StateFlow<StaffAuthUiState> = _uiState.asStateFlow()
    /**
     * Kept so that a new countdown can cancel the one already running before it starts.
     */
    private var timerJob: Job? = null
    /**
     * Plain field outside the UI state. It is set in verifyOtp and reset on each failure path so
     * the user can retry, but it is not reset on the paths that set postAuthAction or the
     * chef-only flag.
     */
    private var isVerifying: Boolean = false

    private fun startResendTimer() {
        // Without this cancel, two loops would each decrement the same counter and the timer would
        // fall by two per second.
        timerJob?.cancel()
        _uiState.update { it.copy(resendTimer = 30) }
        timerJob = viewModelScope.launch {
            // The loop reads the live value on each pass, so it counts from 30 down to 0 in about
            // 30 seconds and then ends on its own.
            while (_uiState.value.resendTimer > 0) {
                delay(1000L)
                _uiState.update { it.copy(resendTimer = it.resendTimer - 1) }
            }
        }
    }

    override fun onCleared() {
        timerJob?.cancel()
        super.onCleared()
    }

    fun onCountryCodeChange(newCountryCode: String) {
        // Clearing errorMessage makes a stale error disappear as soon as the user edits the field.
        _uiState.update { it.copy(countryCode = newCountryCode, errorMessage = null) }
    }

    fun onPhoneNumberChange(newNumber: String) {
        // Keeps only digits, so "98 765-43210" becomes "9876543210". A typed "+" is dropped as
        // well, so this setter never stores a leading plus.
        val cleaned = newNumber.filter { it.isDigit() }
        _uiState.update { it.copy(phoneNumber = cleaned, errorMessage = null) }
    }

    fun onOtpChange(newOtp: String) {
        val cleaned = newOtp.filter { it.isDigit() }
        // Input longer than otpLength is ignored rather than cut down. Pasting "1234567" into a
        // 6-digit field leaves the old value in place.
        if (cleaned.length <= _uiState.value.otpLength) {
            _uiState.update { it.copy(otp = cleaned, errorMessage = null) }
        }
    }

    fun requestOtp(channelOverride: String? = null) {
        // Stored token and phone are cleared first, so every request starts logged out whichever
        // channel is used.
        TokenManager.clearTokenAndPhone()
        // Falls back to the device country when none is chosen. The dial code is then put in front
        // of the digits, so a code of "+91" and "9876543210" give "+919876543210".
        val country = _uiState.value.countryCode ?: PlatformUtils.getSystemCountryCode()
        val prefix = com.selrerex.admin.ui.utils.CountryPhoneHelper.getCountryDialCode(country)
        val fullPhoneNumber = "$prefix${_uiState.value.phoneNumber}"

        val reviewNumbers = setOf(
            "+919999999999", "+919999999998", "+919999999997",
            "+15555555555", "+19999999999", "+19999999998", "+19999999997", "+12015550123", "+16505550123",
            "+919123456789", "+919123456788", "+919123456787", "+15555555556"
        )
        // Only an exact match on the full number counts.
        val isReviewNumber = reviewNumbers.contains(fullPhoneNumber)
        val isIndia = fullPhoneNumber.startsWith("+91")
        
        // Branch order matters. A number in reviewNumbers never uses SMS, even when the override
        // asks for "firebase_sms". Otherwise the override decides, and with no recognised override
        // "+919876543210" goes to the backend while "+14155550100" goes to SMS.
        val useSms = when {
            isReviewNumber -> false
            channelOverride == "firebase_sms" -> true
            channelOverride == "whatsapp" -> false
            else -> !isIndia // Strictly SMS for outside India
        }

        // Only review numbers starting "+919999" or "+919123" expect 4 digits, so "+919999999999"
        // gives 4 while "+15555555555" and every other number give 6. This length also caps input
        // in onOtpChange.
        val expectedLength = if (isReviewNumber && (fullPhoneNumber.startsWith("+919999") || fullPhoneNumber.startsWith("+919123"))) 4 else 6

        if (useSms) {
            _uiState.update { it.copy(isLoading = true, errorMessage = null, otpLength = expectedLength, channel = "firebase_sms") }
            // onCodeSent stores the verificationId that later sends verifyOtp down the Firebase
            // branch. onVerificationCompleted skips code entry and goes straight to the backend
            // token exchange.
            FirebaseAuthHelper.sendOtp(
                phoneNumber = fullPhoneNumber,
                onCodeSent = { id ->
                    _uiState.update {
                        it.copy(isLoading = false, verificationId = id, screenState = AuthScreenState.OtpEntry)
                    }
                    startResendTimer()
                },
                onVerificationCompleted = { idToken ->
                    handleFirebaseVerificationSuccess(idToken, fullPhoneNumber)
                },
                onFailure = { exception ->
                    val msg = getFriendlyErrorMessage(exception.message)
                    _uiState.update {
                        it.copy(isLoading = false, errorMessage = msg)
                    }
                }
            )
        } else {
            viewModelScope.launch {
                // For +91 numbers with no override, "whatsapp" is requested explicitly; otherwise
                // null leaves the choice to the server. The review number "+15555555555" with no
                // override reaches this branch and sends null.
                val effectiveChannel = channelOverride ?: if (isIndia) "whatsapp" else null
                
                _uiState.update { 
                    // The UI state shows "whatsapp" while the request runs, even when null is sent
                    // to the server.
                    it.copy(isLoading = true, errorMessage = null, otpLength = expectedLength, channel = effectiveChannel ?: "whatsapp") 
                }

                try {
                    val response = apiClient.requestOtp(OtpRequest(fullPhoneNumber, "STAFF_LOGIN", effectiveChannel))
                    // The channel the server reports wins, then the one requested, then
                    // "whatsapp".
                    val channel = response.channel ?: effectiveChannel ?: "whatsapp"
                    _uiState.update {
                        // A null verificationId is what marks the backend route for verifyOtp.
                        it.copy(isLoading = false, screenState = AuthScreenState.OtpEntry, verificationId = null, channel = channel)
                    }
                    startResendTimer()
                } catch (e: Exception) {
                    println("StaffAuthViewModel: requestOtp failed - ${e.message}")
                    e.printStackTrace()
                    // screenState is left as it is, so on failure the user stays on phone entry
                    // and can try again.
                    var msg = getFriendlyErrorMessage(e.message)
                    
                    _uiState.update {
                        it.copy(isLoading = false, errorMessage = msg)
                    }
                }
            }
        }
    }

    /**
     * Exchanges the Firebase ID token for backend tokens. A missing access token throws into the
     * catch and appears as an error. A missing refresh token is saved as "" and a missing role as
     * "STAFF".
     */
    private fun handleFirebaseVerificationSuccess(idToken: String, fullPhoneNumber: String) {
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            try {
                val response = apiClient.verifyFirebase(VerifyFirebaseRequest(
                    idToken = idToken,
                    purpose = "STAFF_LOGIN",
                    phoneNumber = fullPhoneNumber
                ))
                val token = response.accessToken ?: throw Exception("Login failed: Missing Access Token")
                val finalRole = response.userRole ?: "STAFF"

                TokenManager.saveTokensAndPhone(
                    token = token,
                    refreshToken = response.refreshToken ?: "",
                    phoneNumber = fullPhoneNumber,
                    role = finalRole
                )
                loadStaffWorkspacesOrFallback()
            } catch (e: Exception) {
                isVerifying = false
                val msg = getFriendlyErrorMessage(e.message)
                _uiState.update { it.copy(isLoading = false, errorMessage = msg) }
            }
        }
    }

    /**
     * Each failed lookup is treated as an empty list, so a network error here looks the same as
     * having no links. Staff links are checked first, and owned restaurants only when there are
     * none.
     */
    private suspend fun loadStaffWorkspacesOrFallback() {
        val staffRestaurants = try {
            apiClient.getMyStaffRestaurants()
        } catch (e: Exception) {
            emptyList()
        }
        if (staffRestaurants.isNotEmpty()) {
            // User has staff rights in one or more restaurants
            _uiState.update {
                // The UI acts on this action and should call onNavigationComplete afterwards.
                it.copy(isLoading = false, postAuthAction = "SHOW_LIST")
            }
            return
        }

        // User has no staff rights! Check if they own a restaurant (CHEF role)
        val chefRestaurants = try {
            apiClient.getMyRestaurants()
        } catch (e: Exception) {
            emptyList()
        }
        if (chefRestaurants.isNotEmpty()) {
            // Only the first owned restaurant is named, falling back to englishName and then to
            // "Restaurant".
            val chefRest = chefRestaurants.first()
            _uiState.update {
                it.copy(isLoading = false, isStaffLinkChecked = true, isLinkedChefOnly = true, chefRestaurantName = chefRest.name ?: chefRest.englishName ?: "Restaurant")
            }
        } else {
            val errorMsg = "No linked restaurant found. Please ask the Owner to add you as Profile > Staff."
            // Not linked is a failure the user retries once the owner adds them.
            isVerifying = false
            _uiState.update { it.copy(isLoading = false, errorMessage = errorMsg, isStaffLinkChecked = true, isLinkedChefOnly = false) }
        }
    }

    /**
     * Reuses the tokens already stored and rewrites only the role to "CHEF"; any value that is
     * absent is saved as "". It then sends the same SHOW_LIST action as the staff path.
     */
    fun switchToChefRoleAndNavigate() {
        val currentToken = TokenManager.getToken() ?: ""
        val currentRefresh = TokenManager.getRefreshToken() ?: ""
        val currentPhone = TokenManager.getPhoneNumber() ?: ""
        
        TokenManager.saveTokensAndPhone(
            token = currentToken,
            refreshToken = currentRefresh,
            phoneNumber = currentPhone,
            role = "CHEF"
        )
        
        _uiState.update {
            it.copy(postAuthAction = "SHOW_LIST")
        }
    }

    fun verifyOtp() {
        // Drops repeated taps while a check or the code request is still running.
        if (isVerifying || _uiState.value.isLoading) return
        isVerifying = true
        val verificationId = _uiState.value.verificationId
        // Non-null only when the code was sent through the Firebase path, so the code is checked
        // on the route that sent it.
        if (verificationId != null) {
            val country = _uiState.value.countryCode ?: PlatformUtils.getSystemCountryCode()
            val prefix = com.selrerex.admin.ui.utils.CountryPhoneHelper.getCountryDialCode(country)
            val fullPhoneNumber = "$prefix${_uiState.value.phoneNumber}"
            
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            FirebaseAuthHelper.verifyCode(
                verificationId = verificationId,
                code = _uiState.value.otp,
                onSuccess = { idToken ->
                    handleFirebaseVerificationSuccess(idToken, fullPhoneNumber)
                },
                onFailure = { exception ->
                    isVerifying = false
                    val msg = getFriendlyErrorMessage(exception.message)
                    _uiState.update {
                        it.copy(isLoading = false, errorMessage = msg)
                    }
                }
            )
        } else {
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            viewModelScope.launch {
                try {
                    val countryCode = _uiState.value.countryCode ?: PlatformUtils.getSystemCountryCode()
                    val prefix = com.selrerex.admin.ui.utils.CountryPhoneHelper.getCountryDialCode(countryCode)
                    // A number that already starts with "+" is used as it is; otherwise the dial
                    // code is prefixed as in requestOtp.
                    val phoneNumberWithCountryCode = if (_uiState.value.phoneNumber.startsWith("+")) {
                        _uiState.value.phoneNumber
                    } else {
                        "$prefix${_uiState.value.phoneNumber}"
                    }

                    println("StaffAuthViewModel: Verifying OTP for $phoneNumberWithCountryCode")
                    // This inner try wraps only the verify call. Its failure shows the raw message
                    // after "OTP Verification failed:" and skips getFriendlyErrorMessage. Later
                    // failures reach the outer catch.
                    val response = try {
                        apiClient.verifyOtp(VerifyOtpRequest(
                            phoneNumber = phoneNumberWithCountryCode,
                            otp = _uiState.value.otp,
                            purpose = "STAFF_LOGIN"
                        ))
                    } catch (e: Exception) {
                        println("StaffAuthViewModel: verifyOtp failed - ${e.message}")
                        isVerifying = false
                        _uiState.update {
                            it.copy(isLoading = false, errorMessage = "OTP Verification failed: ${e.message}")
                        }
                        return@launch
                    }
                    println("StaffAuthViewModel: OTP verified. User Role from server: ${response.userRole}")
                    // Token handling matches the Firebase path, including the "STAFF" fallback
                    // role.
                    val token = response.accessToken ?: throw Exception("Login failed: Missing Access Token")
                    val finalRole = response.userRole ?: "STAFF"

                    TokenManager.saveTokensAndPhone(
                        token = token,
                        refreshToken = response.refreshToken ?: "",
                        phoneNumber = phoneNumberWithCountryCode,
                        role = finalRole
                    )

                    println("StaffAuthViewModel: Fetching linked restaurants...")
                    loadStaffWorkspacesOrFallback()
                } catch (e: Exception) {
                    println("StaffAuthViewModel: Unexpected error - ${e.message}")
                    e.printStackTrace()
                    isVerifying = false
                    val msg = getFriendlyErrorMessage(e.message)
                    _uiState.update {
                        it.copy(isLoading = false, errorMessage = msg)
                    }
                }
            }
        }
    }

    fun onNavigationComplete() {
        // Clears the one-time action so it is not acted on again when the state is collected
        // again.
        _uiState.update { it.copy(postAuthAction = null) }
    }

    /**
     * Checks run in order: null gives a generic text, then rate-limit markers, then provider
     * markers, and anything else is returned unchanged. Matching is by substring, so "Too many
     * requests" gets the rate-limit text even though "sts" would also match later, and
     * "authentication" matches "auth".
     */
    private fun getFriendlyErrorMessage(message: String?): String {
        if (message == null) return "An unexpected error occurred. Please try again."
        
        // Handle common rate limit errors
        if (message.contains("429") || message.contains("Too many", ignoreCase = true) || message.contains("RATE_LIMITED", ignoreCase = true)) {
            return "Too many OTP attempts. For security reasons, please wait 15 minutes before requesting a new code."
        }

        // Wrap technical/provider errors in a generic message
        if (message.contains("API key", ignoreCase = true) || 
            message.contains("api-key", ignoreCase = true) ||
            message.contains("Firebase", ignoreCase = true) ||
            message.contains("internal error", ignoreCase = true) ||
            message.contains("boto", ignoreCase = true) ||
            message.contains("sns", ignoreCase = true) ||
            message.contains("sts", ignoreCase = true) ||
            message.contains("auth", ignoreCase = true) ||
            message.contains("arn:aws", ignoreCase = true) ||
            message.contains("Credential", ignoreCase = true) ||
            message.contains("token", ignoreCase = true) ||
            message.contains("exchange", ignoreCase = true) ||
            message.contains("unauthorized", ignoreCase = true) ||
            message.contains("sign-in", ignoreCase = true)) {
            // The original message is still appended in parentheses after the generic text.
            return "Something went wrong while sending the verification code. Please try again later. ($message)"
        }

        return message
    }
}
