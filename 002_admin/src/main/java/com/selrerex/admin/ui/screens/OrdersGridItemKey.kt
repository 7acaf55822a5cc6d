package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order

// Maps a grid index to the key of the order at that position.
internal class OrdersGridItemKey(
    private val key: (Order) -> Any,
    private val items: List<Order>,
) : (Int) -> Any {
    /**
     * Keys must be unique across items, since Compose lazy grids reject duplicates.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
