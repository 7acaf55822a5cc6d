/*
 * Captures one Order so that confirmPayment fits a no-argument callback and gets that same order
 * on every call.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order
import com.selrerex.admin.ui.viewmodels.ChefViewModel

internal class AltConfirmPaymentAction(
    private val viewModel: ChefViewModel,
    private val order: Order
) : () -> Unit {
    override fun invoke(): Unit = viewModel.confirmPayment(order)
}
