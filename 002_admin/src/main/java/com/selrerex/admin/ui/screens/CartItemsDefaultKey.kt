/*
 * A key function for cart items that returns null for any input.
 */
package com.selrerex.admin.ui.screens

class CartItemsDefaultKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
