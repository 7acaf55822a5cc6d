package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order

// Returns a list key of an `Order`:
// the prefix 'tk-' followed by the ID of the order
internal object TkKeyOfOrder : (Order) -> String {
    // returns a String
    override
    /**
     * For id 42 this gives "tk-42", never equal to an "in-" key of InKeyOfOrder.
     */
    operator fun invoke(order: Order): String = "tk-${order.id}"
}
