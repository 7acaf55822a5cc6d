/*
 * Click callback that asks the view model to submit the order, handing it the dismiss callback.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.TableOrderViewModel

import kotlin.Unit

internal class SubmitOrderAlternateAction(
    private val viewModel: TableOrderViewModel,
    private val onDismiss: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        viewModel.submitOrder(onDismiss)
    }
}
