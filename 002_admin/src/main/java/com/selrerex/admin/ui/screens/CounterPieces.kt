/*
 * Pieces of the counter screen: a cart tab label and the callbacks that pick the active cart or
 * add a menu item to it, all delegating to CounterViewModel.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.selrerex.admin.data.local.db.entities.MenuItemEntity
import com.selrerex.admin.ui.viewmodels.CartState
import com.selrerex.admin.ui.viewmodels.CounterViewModel
import com.selrerex.admin.ui.viewmodels.toNetworkMenuItem

/** Tab title of one counter cart, with its number of units. */
@Composable
internal fun CartTabLabel(cart: CartState) {
    // Counts units, not lines. For a cart with id 2, quantities 2 and 1 give Cart 2 (3).
    Text("Cart ${cart.id} (${cart.items.sumOf { it.quantity }})")
}

/** Makes this cart the active one. */
internal fun selectCartAction(counterViewModel: CounterViewModel, cart: CartState): () -> Unit = {
    counterViewModel.setActiveCart(cart.id)
}

/** Adds one unit of the tapped menu item to the active cart. */
internal class MenuItemClick(
    private val counterViewModel: CounterViewModel,
    private val menuItem: MenuItemEntity
) : () -> Unit {
    override fun invoke() {
        // The local database entity is converted to the network menu item type before it goes into
        // the cart.
        counterViewModel.addToCart(menuItem.toNetworkMenuItem())
    }
}
