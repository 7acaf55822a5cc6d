/*
 * A click handler bound to one cart item: each call passes that item's menu entry to the counter
 * view model's decrease method.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.CartItem
import com.selrerex.admin.ui.viewmodels.CounterViewModel

internal class CartItemDecrease(
    private val counterViewModel: CounterViewModel,
    private val item: CartItem,
) : () -> Unit {
    override fun invoke() {
        counterViewModel.decreaseCartItem(item.menuItem)
    }
}
