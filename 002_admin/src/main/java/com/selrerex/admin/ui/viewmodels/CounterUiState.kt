package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.network.Order

/** UI state for counter (billing) mode. */
data class CounterUiState(
    val carts: List<CartState> = listOf(CartState(id = 1)),
    val activeCartId: Int = 1,
    val isPlacingOrder: Boolean = false,
    val lastOrder: Order? = null,
    val showPrinterDialog: Boolean = false,
    val isLoyaltyEnabled: Boolean = false,
    val mostOrderedItemIds: List<String> = emptyList()
)
