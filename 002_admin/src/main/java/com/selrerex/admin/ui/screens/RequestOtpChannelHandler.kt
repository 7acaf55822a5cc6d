/*
 * Asks the view model to request an OTP over the channel string it is given.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.OwnerAuthViewModel

internal class RequestOtpChannelHandler(private val viewModel: OwnerAuthViewModel) : (String) -> Unit {
    override fun invoke(channel: String) = viewModel.requestOtp(channel)
}
