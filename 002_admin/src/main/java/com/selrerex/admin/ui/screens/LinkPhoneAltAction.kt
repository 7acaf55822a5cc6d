package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order

// It handles the 'Link Phone' action.
private class LinkPhoneAltAction(
    // On link phone is a callback for linking the phone, 
    private val onLinkPhone: (Order) -> Unit,
    private val order: Order
) : (() -> Unit) {
    // When invoked, calls `onLinkPhone` with `order` 
    override
    /**
     * Each run hands the same captured order to the callback, unchanged.
     */
    fun invoke() {
        onLinkPhone(order)
    }
}
