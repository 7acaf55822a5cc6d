/*
 * Wraps a string callback and forwards each OTP code to it unchanged.
 */
package com.selrerex.admin.ui.screens

private class OtpChangeForwarder(
    private val onOtpChange: (String) -> Unit
) : Function1<String, Unit> {
    override fun invoke(code: String) {
        onOtpChange(code)
    }
}
