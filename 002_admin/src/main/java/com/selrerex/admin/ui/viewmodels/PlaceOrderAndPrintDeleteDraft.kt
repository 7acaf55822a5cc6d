package com.selrerex.admin.ui.viewmodels

/**
 * Deletes the stored draft of the cart once its order has been placed.
 */
private class PlaceOrderAndPrintDeleteDraft(private val viewModel: CounterViewModel, private val activeCart: CartState) {
    suspend operator fun invoke() {
        // Remove the local draft for this cart
        try {
            // Any failure is ignored, so a leftover draft cannot affect an order already placed.
            viewModel.draftCartDao.deleteDraftCart(activeCart.id)
        } catch (e: Exception) {
            // Ignore database clean-up err
        }
    }
}
