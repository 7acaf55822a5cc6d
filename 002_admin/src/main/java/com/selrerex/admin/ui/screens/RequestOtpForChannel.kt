/*
 * Callback that requests an OTP through the given channel string, passed straight to the chef view
 * model.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.ChefAuthViewModel

internal class RequestOtpForChannel(
    private val viewModel: ChefAuthViewModel
) : Function1<String, Unit> {
    override fun invoke(channel: String) {
        viewModel.requestOtp(channel)
    }
}
