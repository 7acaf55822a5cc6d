package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order

/**
 * Fixes the order so the callback needs no argument.
 */
internal class LinkPhoneAction(
    private val onLinkPhone: (Order) -> Unit,
    private val order: Order,
) : () -> Unit {
    override fun invoke() = onLinkPhone(order)
}
