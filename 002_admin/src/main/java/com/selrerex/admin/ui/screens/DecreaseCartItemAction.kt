/*
 * Wraps the view model's decreaseCartItem call as a no-argument function object, passing only the
 * cart item's menu item.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.CartItem
import com.selrerex.admin.ui.viewmodels.CounterViewModel

private class DecreaseCartItemAction(
    private val counterViewModel: CounterViewModel,
    private val item: CartItem,
) : () -> Unit {
    override fun invoke() {
        counterViewModel.decreaseCartItem(item.menuItem)
    }
}
