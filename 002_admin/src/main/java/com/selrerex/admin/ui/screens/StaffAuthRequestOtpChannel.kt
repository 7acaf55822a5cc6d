/*
 * Wraps StaffAuthViewModel.requestOtp as a string callback, passing the chosen delivery channel
 * straight through.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.StaffAuthViewModel

internal class StaffAuthRequestOtpChannel(
    private val viewModel: StaffAuthViewModel
) : (String) -> Unit {
    override fun invoke(channel: String) {
        viewModel.requestOtp(channel)
    }
}
