/*
 * Binds one Order so that markOrderAsReady fits a no-argument callback and gets that same order
 * each time.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order
import com.selrerex.admin.ui.viewmodels.ChefViewModel

private class OtherMarkReadyAction(
    private val viewModel: ChefViewModel,
    private val order: Order
) : () -> Unit {
    override fun invoke(): Unit = viewModel.markOrderAsReady(order)
}
