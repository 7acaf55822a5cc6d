/*
 * Pairs a menu item with its quantity as one serializable entry.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.network.MenuItem
import kotlinx.serialization.Serializable

@Serializable
data class CartItem(
    val menuItem: MenuItem,
    val quantity: Int
)
