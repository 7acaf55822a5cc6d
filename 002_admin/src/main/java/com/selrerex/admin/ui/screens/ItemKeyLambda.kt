/*
 * Maps a list index to the key of the cart item there; an out-of-range index throws.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.CartItem

class ItemKeyLambda(
    private val key: (CartItem) -> String,
    private val items: List<CartItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
