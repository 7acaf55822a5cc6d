/*
 * Click handler that asks the view model to decrease the cart quantity of the menu item behind the
 * given cart entry.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.CartItem
import com.selrerex.admin.ui.viewmodels.TableOrderViewModel

// ── Decrease handler ──────────────────────────────────────────────────────────
internal class SplitTicketDecreaseAction(
    private val viewModel: TableOrderViewModel,
    private val item: CartItem,
) : () -> Unit {
    override fun invoke() {
        viewModel.decreaseCartItem(item.menuItem)
    }


}
