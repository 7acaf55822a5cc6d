package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.TableOrderViewModel

import kotlin.Unit

internal class SubmitOrderAction(
    private val viewModel: TableOrderViewModel,
    private val onDismiss: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // onDismiss goes to submitOrder; it is not called here.
        viewModel.submitOrder(onDismiss)
    }
}
