package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order

// Handles the 'Link Phone' action
/**
 * Fixes the order when built; each call passes that Order to onLinkPhone.
 * Fixes the order so the callback needs no argument.
 */
internal class LinkPhoneAction(
    // On link phone, order
    private val onLinkPhone: (Order) -> Unit,
    private val order: Order
) : () -> Unit {
    // When invoked, calls `onLinkPhone` with `order`
    /**
     * Turns the screen's per-order callback into a no-argument handler for one card.
     * Forwards the captured order unchanged; the callback decides what linking means.
     */
    override fun invoke(): Unit = onLinkPhone(order)
}
