package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order

internal class LinkPhoneAction(
    private val onLinkPhone: Function1<Order, Unit>,
    private val order: Order
) : Function0<Unit> {
    /**
     * Turns the screen's per-order callback into a no-argument handler for one card.
     */
    override fun invoke() {
        onLinkPhone(order)
    }
}
