package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.TableOrderViewModel

/**
 * Submits the current order from the confirmation and dismisses on completion.
 */
private class SubmitOrderConfirmAction(
    private val viewModel: TableOrderViewModel,
    private val onDismiss: () -> Unit
) : () -> Unit {
    /**
     * Same call as SubmitOrderAction; a change to submission there should match here.
     */
    override fun invoke() = viewModel.submitOrder(onDismiss)
}
