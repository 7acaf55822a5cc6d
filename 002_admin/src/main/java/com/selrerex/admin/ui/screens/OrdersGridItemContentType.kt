package com.selrerex.admin.ui.screens

import com.selrerex.admin.network.Order

// Maps a grid index to the content type of the order at that position.
internal class OrdersGridItemContentType(
    private val contentType: (Order) -> Any?,
    private val items: List<Order>,
) : (Int) -> Any? {
    /**
     * Orders with equal content types can reuse each other's compositions.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
