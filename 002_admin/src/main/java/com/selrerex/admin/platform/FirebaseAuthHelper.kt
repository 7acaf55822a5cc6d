package com.selrerex.admin.platform

/**
 * Desktop stand-in for Firebase phone auth.
 * Every call succeeds immediately with fixed mock values.
 */
object FirebaseAuthHelper {
    /**
     * Reports a mock verification id through [onCodeSent]; no OTP is actually sent.
     */
    fun sendOtp(
        phoneNumber: String,
        onCodeSent: (String) -> Unit,
        onVerificationCompleted: (String) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        // Called synchronously before sendOtp returns; onVerificationCompleted and onFailure are
        // never invoked.
        onCodeSent("mock-verification-id-123")
    }

    /**
     * Accepts any code and reports a mock ID token through [onSuccess].
     */
    fun verifyCode(
        verificationId: String,
        code: String,
        onSuccess: (String) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        // verificationId and code are ignored, and onFailure is never called.
        onSuccess("mock-firebase-id-token-jwt")
    }
}
