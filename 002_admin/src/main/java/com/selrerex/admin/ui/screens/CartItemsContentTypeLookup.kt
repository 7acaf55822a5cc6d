/*
 * Maps a list position to a content type by applying the given function to the cart item at that
 * index.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.CartItem

class CartItemsContentTypeLookup(
    private val contentType: (Any) -> Any?,
    private val items: List<CartItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
