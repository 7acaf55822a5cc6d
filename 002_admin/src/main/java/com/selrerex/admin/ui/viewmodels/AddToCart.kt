/*
 * Adds one unit of a menu item to a cart and returns a new cart state, with the total recomputed
 * by the view model.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.network.MenuItem

private class AddToCart(private val item: MenuItem, private val viewModel: CounterViewModel) : (CartState) -> CartState {
    override fun invoke(activeCart: CartState): CartState {
        // Items match by menu item id, so adding an item already in the cart raises its quantity
        // (2 becomes 3) instead of adding a second line.
        val existingItem = activeCart.items.find { it.menuItem.id == item.id }
        val newItems = if (existingItem != null) {
            activeCart.items.map {
                if (it.menuItem.id == item.id) it.copy(quantity = it.quantity + 1) else it
            }
        } else {
            activeCart.items + CartItem(item, 1)
        }
        return activeCart.copy(items = newItems, total = viewModel.calculateTotal(newItems))
    }
}
