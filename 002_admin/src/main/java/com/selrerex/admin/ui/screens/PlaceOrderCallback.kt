package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

import com.selrerex.admin.ui.viewmodels.CounterUiState

/** Result callback for placing an order: clears the active cart's phone on success, otherwise reopens the checkout dialog with the error. */
internal class PlaceOrderCallback(
    private val loyaltyPhonesDelegate: MutableState<Map<Int, String>>,
    private val counterStateDelegate: androidx.compose.runtime.State<CounterUiState>,
    private val checkoutErrorMessageDelegate: MutableState<String?>,
    private val showCheckoutDialogDelegate: MutableState<Boolean>,
) : (Boolean, String?) -> Unit {
    /**
     * Reads the active cart id when the callback runs, not when the order was placed.
     */
    override fun invoke(success: Boolean, error: String?) {
        if (success) {
            // The phone entry is set to an empty string rather than removed, so the key stays in
            // the map.
            loyaltyPhonesDelegate.value = loyaltyPhonesDelegate.value + (counterStateDelegate.value.activeCartId to "")
        } else {
            // On failure the error is kept and the dialog reopened so the user can retry.
            checkoutErrorMessageDelegate.value = error
            showCheckoutDialogDelegate.value = true
        }
    }
}
