package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order

// It handles the 'Link Phone' action
private class LinkPhoneAlt2Action(
    // On link phone is a callback for linking the phone and
    private val onLinkPhone: (Order) -> Unit,
    private val order: Order
) : (() -> Unit) {
    // When invoked, calls `onLinkPhone` with the `order`
    override
    /**
     * Each run hands the same captured order to the callback; no other state is read.
     */
    fun invoke() {
        onLinkPhone(order)
    }
}
