package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order

// Returns a list key of an Order
// Order object is the parameter, returns a key with prefix 'in-'
// and the ID of the order
internal object InKeyOfOrder : (Order) -> String {
    // On invoke, returns a String
    override
    /**
     * For id 42 this gives "in-42", never equal to the "tk-42" key of TkKeyOfOrder.
     */
    operator fun invoke(order: Order): String = "in-${order.id}"
}
