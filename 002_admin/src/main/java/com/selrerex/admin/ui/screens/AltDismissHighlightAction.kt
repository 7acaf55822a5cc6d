/*
 * Captures one Order but passes only its id to dismissHighlight, so the call fits a no-argument
 * callback.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order
import com.selrerex.admin.ui.viewmodels.ChefViewModel

internal class AltDismissHighlightAction(
    private val viewModel: ChefViewModel,
    private val order: Order
) : () -> Unit {
    override fun invoke(): Unit = viewModel.dismissHighlight(order.id)
}
