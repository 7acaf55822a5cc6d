/*
 * Two zero-argument actions that trigger an OTP request, one on the chef auth view model and one
 * on the owner auth view model.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.ChefAuthViewModel
import com.selrerex.admin.ui.viewmodels.OwnerAuthViewModel

internal class ChefAuthRequestOtpAction(
    private val viewModel: ChefAuthViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.requestOtp()
    }
}

internal class RequestOtpAction(private val viewModel: OwnerAuthViewModel) : () -> Unit {
    override fun invoke() = viewModel.requestOtp()
}
