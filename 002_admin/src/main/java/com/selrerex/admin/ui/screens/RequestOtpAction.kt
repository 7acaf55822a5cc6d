package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.ChefAuthViewModel

private class RequestOtpAction(
    private val viewModel: ChefAuthViewModel
) : Function0<Unit> {
    override fun invoke() {
        // Uses the no-argument requestOtp, unlike RequestOtpForChannel, which passes a channel.
        viewModel.requestOtp()
    }
}
