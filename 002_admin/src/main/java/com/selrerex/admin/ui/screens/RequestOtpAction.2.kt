package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.OwnerAuthViewModel

internal class RequestOtpAction(private val viewModel: OwnerAuthViewModel) : () -> Unit {
    /**
     * Calls requestOtp with no channel argument, so nothing picks a channel here.
     */
    override fun invoke() = viewModel.requestOtp()
}
