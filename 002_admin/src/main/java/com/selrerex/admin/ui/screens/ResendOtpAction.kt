/*
 * No-argument action that calls the view model's requestOtp with no channel given.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.OwnerAuthViewModel

internal class ResendOtpAction(private val viewModel: OwnerAuthViewModel) : () -> Unit {
    override fun invoke() = viewModel.requestOtp()
}
