/*
 * Holds one immutable snapshot of the chef screen's state: orders grouped into separate lists by
 * stage, plus loading, connection, error, navigation, role and currency fields.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.network.Order

/**
 * As a data class it supports copy() for changing single fields, and its defaults describe an
 * empty screen.
 */
data class ChefUiState(
    val restaurantName: String = "Orders",
    val tableOrders: List<Order> = emptyList(),
    val incomingOrders: List<Order> = emptyList(),
    val tokenAssignedOrders: List<Order> = emptyList(),
    val completedOrders: List<Order> = emptyList(),
    val readyOrders: List<Order> = emptyList(),
    val isLoading: Boolean = false,
    val highlightedOrderIds: Set<String> = emptySet(),
    val isOwner: Boolean = false,
    val errorMessage: String? = null,
    val showRetry: Boolean = true,
    val callStaffMessage: String? = null,
    val isConnected: Boolean = true,
    val navigateToLogin: Boolean = false,
    val userRole: String = "OWNER",
    val restaurantCountry: String = "IN",
    val currencyCode: String = "INR"
)
