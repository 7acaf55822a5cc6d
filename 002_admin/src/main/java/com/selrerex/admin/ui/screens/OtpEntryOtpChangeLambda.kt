package com.selrerex.admin.ui.screens

/**
 * Forwards OTP text changes from the OTP entry field to the given callback.
 *
 * @property onOtpChange Callback that receives OTP text updates.
 */
internal class OtpEntryOtpChangeLambda(
    private val onOtpChange: (String) -> Unit
) : (String) -> Unit {
    /**
     * Forwards the provided OTP value to the callback.
     *
     * @param code Current OTP string emitted by the input.
     */
    override fun invoke(code: String) {
        // Passes every value through unchanged; nothing is trimmed, length-checked or filtered
        // here.
        onOtpChange(code)
    }
}
