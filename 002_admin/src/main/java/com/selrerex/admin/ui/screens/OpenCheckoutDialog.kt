package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

/** Clears the checkout error and shows the checkout dialog. */
internal class OpenCheckoutDialog(
    private val checkoutErrorMessageDelegate: MutableState<String?>,
    private val showCheckoutDialogDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The error is cleared first so the dialog never opens with a message left from an earlier
        // failure.
        checkoutErrorMessageDelegate.value = null
        showCheckoutDialogDelegate.value = true
    }
}
