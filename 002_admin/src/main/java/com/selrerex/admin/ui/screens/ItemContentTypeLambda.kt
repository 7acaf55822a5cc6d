package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.CartItem

class ItemContentTypeLambda(
    private val contentType: (CartItem) -> Any?,
    private val items: List<CartItem>,
) : (Int) -> Any? {
    /**
     * Maps an index to its item's content type; index must lie within items.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
