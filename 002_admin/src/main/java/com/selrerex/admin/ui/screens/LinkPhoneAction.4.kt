package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order

// Handles the 'Link Phone' action
private class LinkPhoneAction(
    // On link phone, order
    private val onLinkPhone: (Order) -> Unit,
    private val order: Order
) : (() -> Unit) {
    // When invoked, calls `onLinkPhone` with `order`

    override
    /**
     * Forwards the captured order unchanged; the callback decides what linking means.
     */
    fun invoke() {
        onLinkPhone(order)
    }
}
