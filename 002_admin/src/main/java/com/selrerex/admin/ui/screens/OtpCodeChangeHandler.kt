/*
 * Wraps an OTP change callback and passes each code to it unchanged.
 */
package com.selrerex.admin.ui.screens

internal class OtpCodeChangeHandler(private val onOtpChange: (String) -> Unit) : (String) -> Unit {
    override fun invoke(code: String) = onOtpChange(code)
}
