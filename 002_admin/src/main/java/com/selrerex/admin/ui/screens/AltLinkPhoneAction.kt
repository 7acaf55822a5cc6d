/*
 * Fixes one Order so that the caller's per-order onLinkPhone callback can run with no argument.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order

internal class AltLinkPhoneAction(
    private val onLinkPhone: (Order) -> Unit,
    private val order: Order
) : () -> Unit {
    override fun invoke(): Unit = onLinkPhone(order)
}
