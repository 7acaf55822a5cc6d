/*
 * A predicate that matches the cart whose id equals the given cart id.
 */
package com.selrerex.admin.ui.viewmodels

private class RemoveCart(private val cartId: Int) : (CartState) -> Boolean {
    override fun invoke(it: CartState): Boolean {
        return it.id == cartId
    }
}
