/*
 * Builds a label from "in-" and the order id, so an order with id 7 gives "in-7".
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order

private object InLabel : (Order) -> String {
    override fun invoke(it: Order): String = "in-${it.id}"
}
