/*
 * Immutable state for one table's order screen: cart lines, their total, saving progress, the
 * active order and locale details.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.data.local.db.entities.OrderWithItems

/**
 * Defaults describe an empty, editable cart with no active order.
 */
data class TableOrderUiState(
    val cartItems: List<CartItem> = emptyList(),
    val totalAmount: Double = 0.0,
    val isSaving: Boolean = false,
    val activeOrder: OrderWithItems? = null,
    val country: String? = null,
    val currencyCode: String? = null,
    val isOrderModifiable: Boolean = true,
    val loyaltyPhone: String? = null
)
