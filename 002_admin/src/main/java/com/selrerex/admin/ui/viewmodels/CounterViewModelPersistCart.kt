/*
 * Writes a cart's contents to local draft storage through the view model's draft DAO, keyed by the
 * cart id.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.data.local.db.entities.DraftCartEntity
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Saves the cart as a draft, or deletes its draft when the cart is empty.
 */
private class PersistCart(private val cart: CartState, private val viewModel: CounterViewModel) {
    suspend operator fun invoke() {
        try {
            if (cart.items.isEmpty()) {
                viewModel.draftCartDao.deleteDraftCart(cart.id)
            } else {
                // Items are stored as a JSON array of CartItem, so CartItem must stay serializable
                // for drafts to save.
                val itemsJson = Json.encodeToString(ListSerializer(CartItem.serializer()), cart.items)
                viewModel.draftCartDao.saveDraftCart(
                    DraftCartEntity(cartId = cart.id, cartItemsJson = itemsJson, total = cart.total)
                )
            }
        } catch (e: Exception) {
            // Any Exception is printed and swallowed, so the suspend call returns normally even
            // when the save fails.
            println("CounterViewModel: Failed to persist draft cart - ${e.message}")
        }
    }
}
