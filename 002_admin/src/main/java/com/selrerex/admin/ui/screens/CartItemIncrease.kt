/*
 * A click handler bound to one cart item: each call passes that item's menu entry to addToCart, so
 * increasing reuses the add path.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.CartItem
import com.selrerex.admin.ui.viewmodels.CounterViewModel

internal class CartItemIncrease(
    private val counterViewModel: CounterViewModel,
    private val item: CartItem,
) : () -> Unit {
    override fun invoke() {
        counterViewModel.addToCart(item.menuItem)
    }
}
