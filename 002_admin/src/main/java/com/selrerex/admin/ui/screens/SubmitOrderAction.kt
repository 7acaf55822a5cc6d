package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.TableOrderViewModel

/**
 * Submits the current order and dismisses on completion.
 */
internal class SubmitOrderAction(
    private val viewModel: TableOrderViewModel,
    private val onDismiss: () -> Unit
) : () -> Unit {
    /**
     * Dismissal is left to submitOrder; onDismiss is not called here.
     */
    override fun invoke() {
        // onDismiss goes to submitOrder; it is not called here.
        viewModel.submitOrder(onDismiss)
    }
}
