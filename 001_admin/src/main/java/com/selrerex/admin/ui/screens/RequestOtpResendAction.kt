/*
 * Resend callback that makes the same requestOtp call as the first request.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.OwnerAuthViewModel

internal class RequestOtpResendAction(
    private val viewModel: OwnerAuthViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.requestOtp()
    }
}
