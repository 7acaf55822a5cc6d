/*
 * Drives the owner sign-in screen. It collects a country code, a phone number and a one-time code,
 * then sends the code either through FirebaseAuthHelper or through the backend OTP endpoint. On
 * success it stores tokens with TokenManager and raises shouldNavigate. Every change goes through
 * one OwnerAuthUiState flow that the UI observes, and the verificationId held there decides which
 * path verifyOtp takes later. A social token from loginWithCognito can be held until the phone is
 * verified, then exchanged together with that number. Calls are expected in order: requestOtp,
 * then verifyOtp, then onNavigationComplete once the UI has acted on shouldNavigate.
 */
package com.selrerex.admin.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrerex.admin.data.TokenManager
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.CognitoLoginRequest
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

class OwnerAuthViewModel(
    private val apiClient: SelreRexApiClient
) : ViewModel() {

    /**
     * This is the only mutable copy of screen state. Every writer uses update, so changes from
     * coroutines and from Firebase callbacks each apply to the latest value.
     */
    private val _uiState = MutableStateFlow(OwnerAuthUiState())
    val uiState: StateFlow<OwnerAuthUiState> = _uiState.asStateFlow()

    /**
     * Set when cognitoLogin reports needsPhoneVerification. While it is non-null, verifyOtp's
     * backend path links it to the verified phone instead of using the OTP tokens directly.
     */
    private var tempSocialToken: String? = null
    /**
     * Holds the countdown coroutine so that a new request can cancel it instead of leaving two
     * loops decrementing the same counter.
     */
    private var timerJob: Job? = null
    /**
     * Blocks a second verifyOtp submission. It is set before verification starts and reset to
     * false in the failure handlers.
     */
    private var isVerifying = false

    /**
     * Counts resendTimer down from 30 by one each second, for example 30, then 29 after the first
     * second, reaching 0 after about 30 seconds. The loop re-reads the live state on each pass, so
     * any outside change to the counter is respected.
     */
    private fun startResendTimer() {
        // Cancelling first makes repeated calls restart at 30 rather than run parallel countdowns.
        timerJob?.cancel()
        _uiState.update { it.copy(resendTimer = 30) }
        timerJob = viewModelScope.launch {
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

    fun onCountryCodeChange(code: String) {
        _uiState.update { it.copy(countryCode = code, errorMessage = null) }
    }

    /**
     * Keeps digits only, so "(555) 123-4" becomes "5551234". The dial code is prefixed separately
     * when a number is built.
     */
    fun onPhoneNumberChange(newNumber: String) {
        val cleanNumber = newNumber.filter { it.isDigit() }
        _uiState.update { it.copy(phoneNumber = cleanNumber, errorMessage = null) }
    }

    /**
     * Input longer than otpLength (4 or 6, set by requestOtp) is ignored as a whole rather than
     * truncated, so the previous code stays in state.
     */
    fun onOtpChange(newOtp: String) {
        val cleanOtp = newOtp.filter { it.isDigit() }
        if (cleanOtp.length <= _uiState.value.otpLength) {
            _uiState.update { it.copy(otp = cleanOtp, errorMessage = null) }
        }
    }

    /**
     * Builds the full number as dial code plus digits, picks a channel and sets otpLength before
     * any network call, so onOtpChange limits entry correctly. The override values acted on are
     * "firebase_sms" and "whatsapp"; any other value falls through to the default rule.
     */
    fun requestOtp(channelOverride: String? = null) {
        // When no country was chosen, the device's country is used.
        val code = _uiState.value.countryCode ?: PlatformUtils.getSystemCountryCode()
        val phoneWithCountryCode = CountryPhoneHelper.getCountryDialCode(code) + _uiState.value.phoneNumber

        val reviewPhoneNumbers = setOf(
            "+919999999999", "+919999999998", "+919999999997", "+15555555555", "+19999999999", "+19999999998", "+19999999997", "+12015550123", "+16505550123",
            "+919123456789", "+919123456788", "+919123456787", "+15555555556"
        )
        // This is an exact string match, so the built number must have exactly the "+<dial
        // code><digits>" form of the set entries.
        val isReviewNumber = phoneWithCountryCode in reviewPhoneNumbers
        val isIndian = phoneWithCountryCode.startsWith("+91")
        
        // Review numbers always go through the backend; otherwise an explicit channel wins,
        // and without one non-Indian numbers use Firebase SMS.
        val isSms = if (isReviewNumber) {
            false
        } else if (channelOverride == "firebase_sms") {
            true
        } else if (channelOverride == "whatsapp") {
            false
        } else {
            !isIndian // Default: International/Non-Indian use SMS
        }
        // Only set entries starting "+919999" or "+919123" expect four digits. For example,
        // "+919999999999" gives 4, while "+15555555555" and every number outside the set give 6.
        val otpLength = if (isReviewNumber && (phoneWithCountryCode.startsWith("+919999") || phoneWithCountryCode.startsWith("+919123"))) 4 else 6

        if (isSms) {
            // The state records "firebase_sms" right away; the verificationId arrives later in
            // onCodeSent.
            _uiState.update { it.copy(isLoading = true, errorMessage = null, otpLength = otpLength, channel = "firebase_sms") }
            // On code sent, the screen switches to OtpEntry with the verificationId and starts the
            // timer. On automatic verification, tokens are exchanged without the user typing a
            // code. On failure, loading is cleared and a friendly message is shown.
            FirebaseAuthHelper.sendOtp(
                phoneNumber = phoneWithCountryCode,
                onCodeSent = { verificationId ->
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            screen = AuthScreenState.OtpEntry,
                            verificationId = verificationId
                        )
                    }
                    startResendTimer()
                },
                onVerificationCompleted = { idToken ->
                    handleFirebaseVerificationSuccess(idToken, phoneWithCountryCode)
                },
                onFailure = { exception ->
                    _uiState.update { it.copy(isLoading = false, errorMessage = getFriendlyErrorMessage(exception.message)) }
                }
            )
        } else {
            viewModelScope.launch {
                // Indian numbers with no override default to "whatsapp". A non-Indian number
                // reaches this branch without an override only when it is in the set; it sends a
                // null channel, and the state shows "whatsapp".
                val finalChannel = channelOverride ?: (if (isIndian) "whatsapp" else null)
                _uiState.update { it.copy(isLoading = true, errorMessage = null, otpLength = otpLength, channel = finalChannel ?: "whatsapp") }
                try {
                    val response = apiClient.requestOtp(OtpRequest(phoneNumber = phoneWithCountryCode, channel = finalChannel))
                    // The server's reported channel wins for display, then the requested one, then
                    // "whatsapp".
                    val serverChannel = response.channel ?: finalChannel ?: "whatsapp"

                    // Clearing verificationId means an earlier Firebase attempt cannot send
                    // verifyOtp down the Firebase path.
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            screen = AuthScreenState.OtpEntry,
                            verificationId = null,
                            channel = serverChannel
                        )
                    }
                    startResendTimer()
                } catch (e: Exception) {
                    println("====== REQUEST OTP CRASH ======")
                    e.printStackTrace()
                    println("===============================")
                    _uiState.update { it.copy(isLoading = false, errorMessage = getFriendlyErrorMessage(e.message)) }
                }
            }
        }
    }

    /**
     * Exchanges a social provider token, with three outcomes. If phone verification is needed, the
     * token is kept and the PhoneEntry screen is shown with a message. If verified, tokens are
     * saved with role "OWNER". Otherwise a generic error is shown.
     */
    fun loginWithCognito(socialToken: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            try {
                val response = apiClient.cognitoLogin(CognitoLoginRequest(socialToken = socialToken))
                if (response.needsPhoneVerification) {
                    // verifyOtp resends this token together with the phone number once it is
                    // verified.
                    tempSocialToken = socialToken
                    // Trigger phone verification step
                    _uiState.update { it.copy(isLoading = false, errorMessage = "Phone verification required to complete social login.", screen = AuthScreenState.PhoneEntry) }
                    return@launch
                }

                if (response.verified) {
                    // Throwing routes to the catch block. Because the text contains "token",
                    // getFriendlyErrorMessage wraps it in the "Something went wrong…" message with
                    // the text in parentheses.
                    val accessToken = response.accessToken ?: throw Exception("Login failed: Missing Access Token")
                    // A missing refresh token or phone is stored as an empty string rather than
                    // skipped.
                    TokenManager.saveTokensAndPhone(
                        token = accessToken,
                        refreshToken = response.refreshToken ?: "",
                        phoneNumber = response.phoneNumber ?: "",
                        role = "OWNER"
                    )
                    _uiState.update { it.copy(isLoading = false, shouldNavigate = true) }
                } else {
                    _uiState.update { it.copy(isLoading = false, errorMessage = "Unable to complete sign in. Please try again or log in with your mobile number.") }
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false, errorMessage = getFriendlyErrorMessage(e.message)) }
            }
        }
    }

    /**
     * Exchanges a Firebase ID token plus the full number for backend tokens. It is reached both
     * from automatic verification in requestOtp and from manual verification in verifyOtp. The
     * role comes from the server, defaulting to "OWNER".
     */
    private fun handleFirebaseVerificationSuccess(idToken: String, fullPhoneNumber: String) {
        // Loading is set synchronously, before the launch, so verifyOtp's isLoading check blocks
        // while the exchange runs.
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            try {
                val response = apiClient.verifyFirebase(VerifyFirebaseRequest(idToken = idToken, phoneNumber = fullPhoneNumber))
                val accessToken = response.accessToken ?: throw Exception("Login failed: Missing Access Token")
                TokenManager.saveTokensAndPhone(
                    token = accessToken,
                    refreshToken = response.refreshToken ?: "",
                    phoneNumber = fullPhoneNumber,
                    role = response.userRole ?: "OWNER"
                )
                _uiState.update { it.copy(isLoading = false, shouldNavigate = true) }
            } catch (e: Exception) {
                // Reset so the user can submit the code again after a failed exchange.
                isVerifying = false
                _uiState.update { it.copy(isLoading = false, errorMessage = getFriendlyErrorMessage(e.message)) }
            }
        }
    }

    /**
     * Two guards, isVerifying and isLoading, drop repeated taps. A stored verificationId selects
     * Firebase verification; otherwise the backend checks the code.
     */
    fun verifyOtp() {
        if (isVerifying) {
            return
        }
        if (_uiState.value.isLoading) {
            return
        }
        isVerifying = true

        val verificationId = _uiState.value.verificationId
        if (verificationId != null) {
            // The number is rebuilt from the current state. If the user edited the country or
            // digits after requesting, it differs from the number the code was sent to.
            val phoneWithCountryCode = CountryPhoneHelper.getCountryDialCode(_uiState.value.countryCode ?: PlatformUtils.getSystemCountryCode()) + _uiState.value.phoneNumber
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            FirebaseAuthHelper.verifyCode(
                verificationId = verificationId,
                code = _uiState.value.otp,
                onSuccess = { idToken ->
                    handleFirebaseVerificationSuccess(idToken, phoneWithCountryCode)
                },
                onFailure = { exception ->
                    isVerifying = false
                    _uiState.update { it.copy(isLoading = false, errorMessage = getFriendlyErrorMessage(exception.message)) }
                }
            )
        } else {
            // Loading is set before launching so a tap during the coroutine start is already
            // blocked.
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            viewModelScope.launch {
                try {
                    val phoneWithCountryCode = CountryPhoneHelper.getCountryDialCode(_uiState.value.countryCode ?: PlatformUtils.getSystemCountryCode()) + _uiState.value.phoneNumber

                    // 1. Verify OTP on the server → get initial tokens
                    val otpResponse = apiClient.verifyOtp(
                        VerifyOtpRequest(
                            phoneNumber = phoneWithCountryCode,
                            otp = _uiState.value.otp
                        )
                    )

                    // 2. If we also have a temp social token, run Cognito login now with the verified phone.
                    //    If no social token, use the OTP tokens directly for plain mobile login.
                    val social = tempSocialToken
                    // A null social token means a plain phone login. Otherwise the OTP response
                    // tokens are discarded in favour of the social login result.
                    if (social == null) {
                        // ✅ Plain mobile OTP login — use OTP response tokens directly
                        val accessToken = otpResponse.accessToken
                            ?: throw Exception("Login failed: Missing Access Token")
                        TokenManager.saveTokensAndPhone(
                            token = accessToken,
                            refreshToken = otpResponse.refreshToken ?: "",
                            phoneNumber = phoneWithCountryCode,
                            role = otpResponse.userRole ?: "OWNER"
                        )
                    } else {
                        // ✅ Social OTP verification — run social login with the verified phone
                        val finalResponse = apiClient.cognitoLogin(
                            CognitoLoginRequest(
                                socialToken = social,
                                phoneNumber = phoneWithCountryCode
                            )
                        )
                        val accessToken = finalResponse.accessToken
                            ?: throw Exception("Social login linking failed")
                        // This branch stores the phone returned by the server, or an empty string,
                        // rather than the locally built number used in the plain branch.
                        TokenManager.saveTokensAndPhone(
                            token = accessToken,
                            refreshToken = finalResponse.refreshToken ?: "",
                            phoneNumber = finalResponse.phoneNumber ?: "",
                            role = "OWNER"
                        )
                        // The token is cleared only after a successful link. If the link fails, it
                        // stays set, so a retry links again.
                        tempSocialToken = null // Clear after use
                    }

                    _uiState.update { it.copy(isLoading = false, shouldNavigate = true) }
                } catch (e: Exception) {
                    println("====== OTP CRASH REASON ======")
                    e.printStackTrace()
                    // Reset so the user can correct the code and retry.
                    isVerifying = false
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = getFriendlyErrorMessage(e.message ?: "Invalid OTP. Please try again.")
                        )
                    }
                }
            }
        }
    }

    /**
     * Strips the Google prefix and keeps at most 60 characters of detail. The network check runs
     * on the raw text, ignoring case. For example, "Google Sign-In failed: Network error" gives
     * the connection message.
     */
    fun setSocialLoginError(provider: String, errorDetails: String?) {
        println("Social Login Error for $provider: $errorDetails")
        
        val cleanDetails = errorDetails?.removePrefix("Google Sign-In failed: ")?.take(60) ?: ""
        val userMessage = if (errorDetails != null && errorDetails.contains("network", true)) {
            "Network connection issue. Please check your internet and try again."
        } else if (cleanDetails.isNotEmpty()) {
            "Unable to sign in with $provider ($cleanDetails). Please try again or log in with your mobile number."
        } else {
            "Unable to sign in with $provider right now. Please log in using your mobile number."
        }
        
        // Clears loading so any spinner from the social attempt stops.
        _uiState.update {
            it.copy(
                isLoading = false,
                errorMessage = userMessage
            )
        }
    }

    /**
     * shouldNavigate acts as a one-shot signal. Resetting it stops the UI from navigating again
     * when it recollects the state.
     */
    fun onNavigationComplete() {
        _uiState.update { it.copy(shouldNavigate = false) }
    }

    /**
     * Checks run in order: null gives the generic text, then the rate-limit words, then the
     * technical keywords, otherwise the message is returned unchanged. Matching is on lowercase
     * substrings, so "HTTP 429" gives the wait message and "Authorization denied" matches "auth".
     */
    private fun getFriendlyErrorMessage(message: String?): String {
        if (message == null) return "An unexpected error occurred. Please try again."
        
        val lowerMessage = message.lowercase()
        if (lowerMessage.contains("429") || lowerMessage.contains("too many") || lowerMessage.contains("rate_limited")) {
            return "Too many OTP attempts. For security reasons, please wait 15 minutes before requesting a new code."
        }
        
        val technicalKeywords = listOf(
            "api key", "api-key", "firebase", "internal error", "boto", "sns", "sts", "auth",
            "arn:aws", "credential", "token", "exchange", "unauthorized", "sign-in"
        )
        if (technicalKeywords.any { lowerMessage.contains(it) }) {
            // The original message is kept in parentheses after the generic text.
            return "Something went wrong while sending the verification code. Please try again later. ($message)"
        }
        
        return message
    }
}
