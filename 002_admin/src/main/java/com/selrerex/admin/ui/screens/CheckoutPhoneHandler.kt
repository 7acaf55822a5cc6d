/*
 * Handles a submitted loyalty phone by clearing the earlier checkout error, then asking
 * CounterViewModel to place and print the order. It passes a PlaceOrderCallback built from the
 * same state holders, so success or failure updates this screen's state.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

import com.selrerex.admin.ui.viewmodels.CounterUiState
import com.selrerex.admin.ui.viewmodels.CounterViewModel

/** Places and prints the order with the entered loyalty phone, or none if blank. */
internal class CheckoutPhoneHandler(
    private val counterViewModel: CounterViewModel,
    private val restaurant: com.selrerex.admin.network.Restaurant,
    private val checkoutErrorMessageDelegate: MutableState<String?>,
    private val loyaltyPhonesDelegate: MutableState<Map<Int, String>>,
    private val counterStateDelegate: androidx.compose.runtime.State<CounterUiState>,
    private val showCheckoutDialogDelegate: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(phone: String) {
        // Cleared first so a stale error does not stay visible; on failure the callback sets the
        // new one.
        checkoutErrorMessageDelegate.value = null
        // A blank or whitespace-only phone, such as "  ", is sent as null.
        counterViewModel.placeOrderAndPrint(
            restaurant,
            phone.ifBlank { null },
            null,
            null,
            PlaceOrderCallback(loyaltyPhonesDelegate, counterStateDelegate, checkoutErrorMessageDelegate, showCheckoutDialogDelegate)
        )
    }
}
