/*
 * Immutable state for the tables screen: the tables, active and past orders in string-keyed maps,
 * payment alerts, connection and loading flags, and locale details.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.data.local.db.entities.OrderWithItems
import com.selrerex.admin.data.local.db.entities.TableEntity
import com.selrerex.admin.network.PaymentAlert

/**
 * Defaults describe an empty, online, idle screen with no error and an empty currency symbol.
 */
data class TableUiState(
    val tables: List<TableEntity> = emptyList(),
    val activeOrders: Map<String, OrderWithItems> = emptyMap(),
    val historyOrders: Map<String, List<OrderWithItems>> = emptyMap(),
    val error: String? = null,
    val activePaymentAlerts: List<PaymentAlert> = emptyList(),
    val isOffline: Boolean = false,
    val isLoading: Boolean = false,
    val country: String? = null,
    val currencySymbol: String = ""
)
