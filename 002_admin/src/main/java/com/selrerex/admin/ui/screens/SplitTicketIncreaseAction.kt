/*
 * Click handler that adds the cart entry's menu item to the view model's cart again on each
 * invocation.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.CartItem
import com.selrerex.admin.ui.viewmodels.TableOrderViewModel

// ── Increase handler ──────────────────────────────────────────────────────────
internal class SplitTicketIncreaseAction(
    private val viewModel: TableOrderViewModel,
    private val item: CartItem,
) : () -> Unit {
    override fun invoke() {
        viewModel.addToCart(item.menuItem)
    }


}
