/*
 * Turns an order into a key string: its id prefixed with "cp-".
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order

internal object OrderCopyKey : Function1<Order, String> {
    override fun invoke(p1: Order): String = "cp-${p1.id}"
}
