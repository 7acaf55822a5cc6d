/*
 * Represents one kiosk cart line: a menu item with its quantity, chosen modifiers and special
 * instructions.
 */
package com.selrerex.admin.ui.screens.kiosk

import com.selrerex.admin.network.MenuItem

/**
 * Quantity is a var, so equals and hashCode change whenever it is updated.
 */
data class KioskCartItem(
    val menuItem: MenuItem,
    var quantity: Int = 1,
    val selectedModifiers: List<String> = emptyList(),
    val specialInstructions: String = ""
)
