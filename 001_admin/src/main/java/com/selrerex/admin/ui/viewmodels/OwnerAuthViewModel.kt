/*
 * Drives an owner's sign-in through one state flow. Each request goes either to a Firebase SMS
 * code or to a backend OTP sent through the API client, and social-token login goes through
 * Cognito. requestOtp picks the path and records verificationId only for the Firebase path, and
 * verifyOtp later branches on that id, so the two run in that order against the same phone state.
 * A social login that needs a phone parks its token in tempSocialToken until a backend OTP
 * verifies the number. Every success ends in TokenManager.saveTokensAndPhone and
 * isLoginSuccessful, which the UI resets through onNavigationComplete.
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
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OwnerAuthViewModel(
    private val apiClient: SelreRexApiClient
) : ViewModel() {

    /**
     * Private mutable state: the UI only gets the read-only view below, so every change goes
     * through update calls in this class.
     */
    private val _uiState = MutableStateFlow(OwnerAuthUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Holds the running countdown so that a new countdown can cancel it and onCleared can stop it.
     */
    private var timerJob: Job? = null
    /**
     * Set only when a social login needs phone verification, and read and cleared by the backend
     * branch of verifyOtp.
     */
    private var tempSocialToken: String? = null

    /**
     * Counts resendTimer down from 30 to 0, one step per second: after 30 ticks the loop sees 0
     * and ends. Cancelling the earlier job first keeps two loops from each subtracting, which
     * would reach zero in half the time.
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

    override fun onCleared() {
        timerJob?.cancel()
        super.onCleared()
    }

    fun onPhoneNumberChange(newNumber: String) {
        // With no chosen country, the system country is used, the same fallback as in requestOtp
        // and verifyOtp.
        val countryCode = _uiState.value.countryCode
            ?: PlatformUtils.getSystemCountryCode()
        val cleanedNumber =
            CountryPhoneHelper.cleanInputPhoneNumber(newNumber, countryCode)
        // Input that still has non-digits after cleaning, or that is longer than 15 digits, is
        // dropped and the previous number stays. A change that is kept also clears any error.
        if (cleanedNumber.all { it.isDigit() } && cleanedNumber.length <= 15) {
            _uiState.update {
                it.copy(phoneNumber = cleanedNumber, error = null)
            }
        }
    }

    fun onCountryCodeChange(code: String) {
        _uiState.update { it.copy(countryCode = code) }
    }

    fun onOtpChange(newOtp: String) {
        val cleanedOtp = newOtp.filter { it.isDigit() }
        // Non-digits are stripped first, so a pasted code with spaces between its six digits is
        // kept, while seven digits leave the old value in place. This limit does not depend on
        // expectedOtpLength.
        if (cleanedOtp.length <= 6) {
            _uiState.update { it.copy(otp = cleanedOtp, error = null) }
        }
    }


    fun requestOtp(channelOverride: String? = null) {
        val countryCode = _uiState.value.countryCode
            ?: PlatformUtils.getSystemCountryCode()
        val countryDialCode = CountryPhoneHelper.getCountryDialCode(countryCode)
        val fullPhoneNumber = countryDialCode + _uiState.value.phoneNumber

        // Review numbers never go through the Firebase SMS path
        val REVIEW_NUMBERS = setOf(
            "+919999999999", "+919999999998", "+919999999997", "+15555555555",
            "+19999999999", "+19999999998", "+19999999997", "+12015550123",
            "+16505550123", "+919123456789", "+919123456788", "+919123456787", "+15555555556"
        )
        val isBypassSelected = REVIEW_NUMBERS.contains(fullPhoneNumber)

        // With no override, a +91 number goes to the backend and a +1 number goes to SMS.
        // "whatsapp" sends a non-+91 number to the backend, and "firebase_sms" forces SMS for any
        // country unless the number is in the set above.
        val isSmsPath = !isBypassSelected && (channelOverride == "firebase_sms" || (countryDialCode != "+91" && channelOverride != "whatsapp"))

        // OTP lengths: WhatsApp and default +91 are 4, otherwise 6
        val expectedLength = when {
            channelOverride == "whatsapp" -> 4
            channelOverride == "firebase_sms" -> 6
            countryDialCode == "+91" -> 4
            else -> 6
        }

        // On this path the helper's callbacks update state. onCodeSent stores verificationId,
        // which makes a later verifyOtp take the Firebase branch.
        if (isSmsPath) {
            _uiState.update { it.copy(isLoading = true, error = null, expectedOtpLength = expectedLength) }
            FirebaseAuthHelper.sendOtp(
                phoneNumber = fullPhoneNumber,
                onCodeSent = { verificationId ->
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            currentScreen = AuthScreenState.OtpEntry,
                            verificationId = verificationId
                        )
                    }
                    startResendTimer()
                },
                onVerificationComplete = { idToken ->
                    _uiState.update { it.copy(isLoading = false) }
                    handleFirebaseVerificationSuccess(idToken, fullPhoneNumber)
                },
                onVerificationFailed = { e ->
                    _uiState.update {
                        it.copy(isLoading = false, error = getFriendlyErrorMessage(e.message))
                    }
                }
            )
        } else {
            // The backend path sets verificationId to null, so a later verifyOtp sends the code to
            // the API even if an earlier request took the SMS path.
            viewModelScope.launch {
                _uiState.update { it.copy(isLoading = true, error = null, expectedOtpLength = expectedLength) }
                try {
                    apiClient.requestOtp(OtpRequest(phoneNumber = fullPhoneNumber, channel = channelOverride))
                    _uiState.update {
                        it.copy(isLoading = false, currentScreen = AuthScreenState.OtpEntry, verificationId = null)
                    }
                    startResendTimer()
                } catch (e: Exception) {
                    println("====== REQUEST OTP CRASH ======")
                    e.printStackTrace()
                    println("===============================")
                    _uiState.update { it.copy(isLoading = false, error = getFriendlyErrorMessage(e.message)) }
                }
            }
        }
    }

    /**
     * Exchanges a social token for a session. The response chooses one of three outcomes: ask for
     * a phone, store tokens, or show a generic failure.
     */
    fun loginWithCognito(socialToken: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                val response = apiClient.cognitoLogin(CognitoLoginRequest(socialToken))
                // The token is kept and the user is sent to phone entry. The flow resumes in the
                // backend branch of verifyOtp once an OTP has been requested and entered.
                if (response.needsPhoneVerification) {
                    tempSocialToken = socialToken
                    _uiState.update {
                        it.copy( 
                            isLoading = false, 
                            error = "Phone verification required to complete social login.",
                            currentScreen = AuthScreenState.PhoneEntry
                        )
                    }
                } else if (response.verified) {
                    // A missing access token throws inside the try, so it surfaces as an error
                    // message rather than a crash. A missing refresh token or phone is stored as
                    // an empty string.
                    TokenManager.saveTokensAndPhone(
                        response.accessToken ?: throw Exception("Login failed: Missing Access Token"),
                        response.refreshToken ?: "",
                        response.phoneNumber ?: "",
                        "OWNER"
                    )
                    _uiState.update { it.copy(isLoading = false, isLoginSuccessful = true) }
                } else {
                    _uiState.update { it.copy(isLoading = false, error = "Unable to complete sign in. Please try again or log in with your mobile number.") }
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false, error = getFriendlyErrorMessage(e.message)) }
            }
        }
    }

    private fun handleFirebaseVerificationSuccess(idToken: String, fullPhoneNumber: String) {
        // This guard keeps a second exchange from starting while one runs, so both callers clear
        // the flag before calling.
        if (_uiState.value.isLoading) return
        _uiState.update { it.copy(isLoading = true, error = null) }
        viewModelScope.launch {
            try {
                val verifyResponse = apiClient.verifyFirebase(
                    VerifyFirebaseRequest(idToken = idToken, phoneNumber = fullPhoneNumber)
                )
                TokenManager.saveTokensAndPhone(
                    verifyResponse.accessToken ?: throw Exception("Login failed: Missing Access Token"),
                    verifyResponse.refreshToken ?: "",
                    fullPhoneNumber,
                    verifyResponse.userRole ?: "OWNER"
                )
                _uiState.update { it.copy(isLoading = false, isLoginSuccessful = true) }
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false, error = getFriendlyErrorMessage(e.message)) }
            }
        }
    }

    fun verifyOtp() {
        // Ignored while a request is in flight, which blocks duplicate submissions.
        if (_uiState.value.isLoading) return

        val verificationId = _uiState.value.verificationId

        // A non-null id exists only after the SMS path's onCodeSent, so this branch checks the
        // code with Firebase and not with the API.
        if (verificationId != null) {
            val countryCode = _uiState.value.countryCode
                ?: PlatformUtils.getSystemCountryCode()
            val countryDialCode = CountryPhoneHelper.getCountryDialCode(countryCode)
            val fullPhoneNumber = countryDialCode + _uiState.value.phoneNumber

            _uiState.update { it.copy(isLoading = true, error = null) }
            FirebaseAuthHelper.verifyCode(
                verificationId = verificationId,
                code = _uiState.value.otp,
                onVerificationSuccess = { idToken ->
                    // Clear the loading flag so the token exchange is not skipped
                    _uiState.update { it.copy(isLoading = false) }
                    handleFirebaseVerificationSuccess(idToken, fullPhoneNumber)
                },
                onVerificationFailed = { e ->
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            error = getFriendlyErrorMessage(e.message)
                        )
                    }
                }
            )
        } else {
            _uiState.update { it.copy(isLoading = true, error = null) }
            viewModelScope.launch {
                try {
                    val countryCode = _uiState.value.countryCode
                        ?: PlatformUtils.getSystemCountryCode()
                    val countryDialCode = CountryPhoneHelper.getCountryDialCode(countryCode)
                    
                    val phoneNumberWithCountryCode = countryDialCode + _uiState.value.phoneNumber

                    val response = apiClient.verifyOtp(
                        VerifyOtpRequest(
                            phoneNumber = phoneNumberWithCountryCode,
                            otp = _uiState.value.otp
                        )
                    )
                    
                    // verifyOtp must return without throwing before any linking happens. In this
                    // branch the Cognito response's tokens are stored and the OTP response's
                    // tokens are not used.
                    if (tempSocialToken != null) {
                        // Complete the pending social login with the verified phone
                        val cognitoResponse = apiClient.cognitoLogin(
                            CognitoLoginRequest(
                                socialToken = tempSocialToken!!,
                                phoneNumber = phoneNumberWithCountryCode
                            )
                        )
                        TokenManager.saveTokensAndPhone(
                            cognitoResponse.accessToken ?: throw Exception("Social login linking failed"),
                            cognitoResponse.refreshToken ?: "",
                            cognitoResponse.phoneNumber ?: "",
                            "OWNER"
                        )
                        // Cleared only after the tokens are saved, so a failed link leaves the
                        // social token in place for a retry.
                        tempSocialToken = null
                    } else {
                        TokenManager.saveTokensAndPhone(
                            response.accessToken ?: throw Exception("Login failed: Missing Access Token"),
                            response.refreshToken ?: "",
                            phoneNumberWithCountryCode,
                            response.userRole ?: "OWNER"
                        )
                    }
                    _uiState.update { it.copy(isLoading = false, isLoginSuccessful = true) }
                } catch (e: Exception) {
                    println("====== OTP CRASH REASON ======")
                    e.printStackTrace()
                    // A null message gets the OTP fallback here, so the generic null text in
                    // getFriendlyErrorMessage is never reached from this branch.
                    val message = e.message ?: "Invalid OTP. Please try again."
                    _uiState.update { it.copy(isLoading = false, error = getFriendlyErrorMessage(message)) }
                }
            }
        }
    }

    /**
     * Resets the one-shot success flag after the UI has navigated, so a later collection of the
     * state does not navigate again.
     */
    fun onNavigationComplete() {
        _uiState.update { it.copy(isLoginSuccessful = false) }
    }

    private fun getFriendlyErrorMessage(message: String?): String {
        if (message == null) return "An unexpected error occurred. Please try again."

        val technicalKeywords = listOf(
            "API key", "api-key", "Firebase", "internal error", 
            "boto", "sns", "sts", "auth", "arn:aws", "Credential", "token", "exchange",
            "unauthorized", "sign-in"
        )

        // Matching is by case-insensitive substring, so "auth" also matches text such as
        // "Authentication". A match wraps the raw message in a generic sending-failure sentence,
        // and any other message is shown as it is.
        val isTechnical = technicalKeywords.any { message.contains(it, ignoreCase = true) }
        return if (isTechnical) {
            "Something went wrong while sending the verification code. Please try again later. ($message)"
        } else {
            message
        }
    }
}
