/*
 * Holds one cart's items and total, starting empty with zero total.
 */
package com.selrerex.admin.ui.viewmodels

data class CartState (
    val id: Int,
    val items: List<CartItem> = emptyList(),
    val total: Double = 0.00
)
