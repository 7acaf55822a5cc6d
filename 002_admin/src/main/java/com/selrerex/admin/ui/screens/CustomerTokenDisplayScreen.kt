/*
 * Keeps a map of open orders by id for one restaurant and renders it as two columns of large token
 * numbers. The map is filled first from the active chef orders and then updated from the order
 * socket. Every incoming order goes through one upsert-or-remove rule, so the map holds only
 * orders not served, completed or cancelled. Orders with status Ready go to the Ready column and
 * all others to Preparing.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.selrerex.admin.data.TokenManager
import com.selrerex.admin.network.Order
import com.selrerex.admin.network.OrderWebSocketClient
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.SocketUpdate
import org.koin.compose.koinInject

/**
 * The customer token display of a paired screen: the restaurant's open orders by token number,
 * preparing and ready (a ready order is finished in the kitchen, and shows until served or
 * completed), kept current over the restaurant's order socket.
 */
@Composable
fun CustomerTokenDisplayScreen(navHostController: NavHostController, restaurantId: String) {
    val apiClient = koinInject<SelreRexApiClient>()
    val socket = koinInject<OrderWebSocketClient>()
    val orders = remember(restaurantId) { mutableStateMapOf<String, Order>() }
    // Served, Completed and Cancelled remove the order by id. Any other status, including none,
    // inserts or replaces the order.
    val put: (Order) -> Unit = { o ->
        if (o.currentStatus?.name in setOf("Served", "Completed", "Cancelled")) orders.remove(o.id) else orders[o.id] = o
    }
    LaunchedEffect(restaurantId) {
        try {
            apiClient.getChefOrders(restaurantId, "active").forEach(put)
        } catch (e: Exception) {
            // A failed initial load is only printed, and the socket still connects and fills the
            // map from updates.
            println("Token display: could not load orders - ${e.message}")
        }
        // collect suspends for as long as the effect runs. A new restaurantId cancels it and
        // starts over with a fresh map from remember(restaurantId). Socket updates that are not
        // orders are ignored.
        socket.connect(restaurantId, TokenManager.getToken() ?: "").collect { update ->
            if (update is SocketUpdate.Order) put(update.order)
        }
    }
    // Orders without a token number sort as 0, ahead of the numbered ones.
    val sorted = orders.values.sortedBy { it.tokenNumber ?: 0 }
    Row(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        TokenColumn("Preparing", sorted.filter { it.currentStatus?.name != "Ready" }, Modifier.weight(1f))
        TokenColumn("Ready", sorted.filter { it.currentStatus?.name == "Ready" }, Modifier.weight(1f).background(MaterialTheme.colorScheme.primaryContainer))
    }
}

@Composable
private fun TokenColumn(title: String, orders: List<Order>, modifier: Modifier) {
    Column(modifier.fillMaxHeight().padding(24.dp)) {
        Text(title, style = MaterialTheme.typography.headlineLarge)
        orders.forEach { o ->
            key(TokenLabel(o)) { Text("${o.tokenNumber ?: "-"}", fontSize = 48.sp, modifier = Modifier.padding(8.dp)) }
        }
    }
}
