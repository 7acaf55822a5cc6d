/*
 * Returns a copy of a cart with no items and zero total.
 */
package com.selrerex.admin.ui.viewmodels

private object ClearActiveCart : (CartState) -> CartState {
    override fun invoke(it: CartState): CartState {
        return it.copy(items = emptyList(), total = 0.0)
    }
}
