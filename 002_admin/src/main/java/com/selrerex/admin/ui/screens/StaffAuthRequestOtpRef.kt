/*
 * Exposes viewModel.requestOtp() as a no-argument callback, calling it once per invocation.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.StaffAuthViewModel

internal class StaffAuthRequestOtpRef(
    private val viewModel: StaffAuthViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.requestOtp()
    }
}
