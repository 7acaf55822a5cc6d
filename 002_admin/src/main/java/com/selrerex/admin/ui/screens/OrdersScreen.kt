/*
 * Shows a restaurant's orders as a grid of order cards backed by ChefViewModel. It can switch to
 * the counter screen and has a dialog for linking a loyalty phone. OrdersScreen merges the view
 * model's order lists, sorts them and passes them to OrderCardsGrid, which builds each cell
 * through OrderGridItem. One MutableState holds the order being linked: a card sets it, and
 * LinkPhoneDialog shows while it is non-null and clears it when done. The counter view replaces
 * the grid in place.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.selrerex.admin.network.Order
import com.selrerex.admin.ui.utils.CountryPhoneHelper
import com.selrerex.admin.ui.viewmodels.ChefUiState
import com.selrerex.admin.ui.viewmodels.ChefViewModel
import com.selrerex.admin.ui.viewmodels.OrderCreatedAtDescendingComparator
import com.selrerex.admin.ui.viewmodels.OrderTokenNumberComparator
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * A restaurant's orders, newest first or by token, each on an order card; the counter (billing)
 * screen opens from the top bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrdersScreen(navController: NavHostController, restaurantId: String) {
    val viewModel: ChefViewModel = koinViewModel { parametersOf(restaurantId) }
    val uiState by viewModel.uiState.collectAsState()
    // Both toggles are local and start false again whenever the screen re-enters composition.
    var sortByToken by remember { mutableStateOf(false) }
    var showCounter by remember { mutableStateOf(false) }
    val linkPhoneOrder = remember { mutableStateOf<Order?>(null) }
    // A fresh comparator is built on every recomposition; the toggle chooses token order or newest
    // first.
    val comparator = if (sortByToken) OrderTokenNumberComparator() else OrderCreatedAtDescendingComparator()
    // An order found in several lists appears once, because distinctBy keeps its first occurrence
    // in the order incoming, token, table, completed. An order that is in both incoming and
    // completed keeps its incoming copy.
    val orders = (uiState.incomingOrders + uiState.tokenAssignedOrders + uiState.tableOrders + uiState.completedOrders)
        .distinctBy { it.id }.sortedWith(comparator)

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(if (showCounter) "Counter" else uiState.restaurantName) },
                navigationIcon = {
                    IconButton(onClick = { if (showCounter) showCounter = false else navController.popBackStack() }) {
                        // Back first leaves the counter view, and pops the screen only when the
                        // grid is showing.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
                actions = {
                    if (!showCounter) {
                        TextButton(onClick = { sortByToken = !sortByToken }) {
                            Text(if (sortByToken) "By token" else "Newest first")
                        }
                        TextButton(onClick = NavigateToCustomerTokens(navController, restaurantId)) { Text("Tokens") }
                        TextButton(onClick = { showCounter = true }) { Text("Counter") }
                        IconButton(onClick = { viewModel.refreshOrders() }) {
                            Icon(Icons.Default.Refresh, contentDescription = "Refresh")
                        }
                    }
                }
            )
        }
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            if (showCounter) {
                // After each placed order, the counter triggers a refresh with showLoading =
                // false, so the grid is up to date on return.
                CounterScreen(restaurantId = restaurantId, onOrderPlaced = { viewModel.refreshOrders(showLoading = false) })
            } else {
                OrderCardsGrid(orders, uiState, viewModel, linkPhoneOrder)
            }
        }
    }
    // Composed beside the Scaffold, so it draws over the whole screen; it draws nothing while no
    // order is being linked.
    LinkPhoneDialog(linkPhoneOrder, viewModel)
}

/** The order cards of one list, with the error line above them. */
@Composable
internal fun OrderCardsGrid(
    orders: List<Order>,
    uiState: ChefUiState,
    viewModel: ChefViewModel,
    linkPhoneOrder: MutableState<Order?>
) {
    // The currency comes from the restaurant's country and code and is shared by every card.
    val currencySymbol = CountryPhoneHelper.getCurrencySymbol(uiState.restaurantCountry, uiState.currencyCode)
    uiState.errorMessage?.let {
        Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(8.dp))
    }
    // The empty text reads "Loading…" during a load and "No orders" afterwards; the grid below is
    // still composed, with zero cells.
    if (orders.isEmpty()) {
        Text(if (uiState.isLoading) "Loading…" else "No orders", modifier = Modifier.padding(16.dp))
    }
    // The cell builder gets the full list and a callback that opens the phone dialog for a given
    // order.
    val item = OrderGridItem(orders, uiState, currencySymbol, viewModel) { linkPhoneOrder.value = it }
    LazyVerticalGrid(columns = GridCells.Adaptive(320.dp), modifier = Modifier.fillMaxSize()) {
        // Each cell is addressed by its index into orders, and its key comes from
        // OrdersGridItemKey built over the same list.
        items(orders.size, key = OrdersGridItemKey(TokenLabel, orders)) { index -> item(this, index) }
    }
}

/** Asks for the loyalty phone of the order being linked. */
@Composable
internal fun LinkPhoneDialog(linkPhoneOrder: MutableState<Order?>, viewModel: ChefViewModel) {
    // Returns early, with no dialog, while no order is set.
    val order = linkPhoneOrder.value ?: return
    // Keyed by order id, so opening the dialog for another order starts the field from that
    // order's stored phone, or empty text.
    var phone by remember(order.id) { mutableStateOf(order.guestUserPhone ?: "") }
    // Link is enabled only for non-blank input and sends the trimmed text, so " 12345 " is sent as
    // "12345". Every exit clears linkPhoneOrder, which closes the dialog.
    AlertDialog(
        onDismissRequest = { linkPhoneOrder.value = null },
        title = { Text("Link loyalty phone") },
        text = { OutlinedTextField(value = phone, onValueChange = { phone = it }, label = { Text("Phone") }, singleLine = true) },
        confirmButton = {
            TextButton(
                enabled = phone.isNotBlank(),
                onClick = {
                    viewModel.addLoyaltyPhoneToOrder(order.id, phone.trim())
                    linkPhoneOrder.value = null
                }
            ) { Text("Link") }
        },
        dismissButton = { TextButton(onClick = { linkPhoneOrder.value = null }) { Text("Cancel") } }
    )
}
