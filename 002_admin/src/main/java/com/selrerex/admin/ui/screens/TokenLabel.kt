/*
 * Builds a label from "tk-" and the order id, so an order with id 7 gives "tk-7".
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order

internal object TokenLabel : (Order) -> String {
    override fun invoke(it: Order): String = "tk-${it.id}"
}
