/*
 * Builds the counter sales screen from two view models: CategoryViewModel supplies the menu, and
 * CounterViewModel holds the carts, the most ordered item ids, the loyalty setup and the last
 * placed order. The restaurant details are fetched once for each restaurant id, and both the Place
 * order button and the checkout dialog wait for them. Remembered local state holds the selected
 * tab, the dialog flag, its error text and one loyalty phone per cart id. The dialog hands the
 * typed phone to CheckoutPhoneHandler, which is given the counter state's State object.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.selrerex.admin.network.Restaurant
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.ui.utils.CountryPhoneHelper
import com.selrerex.admin.ui.viewmodels.CategoryViewModel
import com.selrerex.admin.ui.viewmodels.CounterViewModel
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Counter sales: menu by category (or the most ordered items) on the left, up to three carts on
 * the right, and checkout with an optional loyalty phone.
 */
@Composable
fun CounterScreen(restaurantId: String, onOrderPlaced: () -> Unit) {
    val counterViewModel: CounterViewModel = koinViewModel()
    // The category view model gets the restaurant id through parametersOf, so the menu it holds is
    // that restaurant's.
    val categoryViewModel: CategoryViewModel = koinViewModel { parametersOf(restaurantId) }
    val apiClient: SelreRexApiClient = koinInject()
    // produceState starts from null and restarts when restaurantId changes; a failed fetch also
    // leaves null, which keeps Place order disabled and the dialog from showing.
    val restaurant by produceState<Restaurant?>(null, restaurantId) {
        value = try { apiClient.getRestaurantDetails(restaurantId) } catch (e: Exception) { null }
    }
    LaunchedEffect(restaurantId) { counterViewModel.loadLoyaltyConfig(restaurantId) }
    // The State object is kept as well as its value because CheckoutPhoneHandler below receives
    // the State itself, so it can read the state as it stands when it runs rather than this
    // composition's snapshot.
    val counterStateDelegate = counterViewModel.uiState.collectAsState()
    val counterState = counterStateDelegate.value
    // The order list is refreshed once an order has been placed, not when checkout is confirmed.
    LaunchedEffect(counterState.lastOrder) { if (counterState.lastOrder != null) onOrderPlaced() }
    val categoryState by categoryViewModel.uiState.collectAsState()
    val selectedCategoryIndex = remember { mutableIntStateOf(0) }
    val showCheckoutDialog = remember { mutableStateOf(false) }
    val checkoutErrorMessage = remember { mutableStateOf<String?>(null) }
    // Keyed by cart id, so each cart keeps its own typed phone when the dialog is closed and
    // reopened or another cart is picked.
    val loyaltyPhones = remember { mutableStateOf(mapOf<Int, String>()) }
    val currencySymbol = CountryPhoneHelper.getCurrencySymbol(restaurant?.country, restaurant?.currencyCode)

    val categories = categoryState.categoriesWithItems
    // Two fixed tabs come first, index 0 for All and index 1 for Most ordered, so categories start
    // at index 2; with 3 categories there are 5 tabs and tab 4 shows categories[2].
    val tabCount = categories.size + 2
    // Clamps a stale selection after categories disappear without writing it back: a stored 6 with
    // 2 categories gives tabCount 4, so tab 3 is shown.
    val safeCategoryIndex = selectedCategoryIndex.intValue.coerceIn(0, tabCount - 1)
    val allItems = categories.flatMap { it.menuItems }
    val menuItems = when (safeCategoryIndex) {
        0 -> allItems
        // Keeps the order of the ranked ids and drops any id no longer present in the loaded menu.
        1 -> counterState.mostOrderedItemIds.mapNotNull { id -> allItems.find { it.id == id } }
        else -> categories[safeCategoryIndex - 2].menuItems
    }
    // indexOfFirst gives -1 when no cart has the active id; coercing to 0 falls back to the first
    // cart, and getOrNull below yields null only when there are no carts.
    val safeCartIndex = counterState.carts.indexOfFirst { it.id == counterState.activeCartId }.coerceAtLeast(0)
    val activeCart = counterState.carts.getOrNull(safeCartIndex)

    Row(Modifier.fillMaxSize()) {
        LazyColumn(Modifier.width(180.dp).fillMaxHeight().padding(4.dp)) {
            // CategoryTabsContent returns a function that is called with this list scope to emit
            // the tab rows; it is handed selectedCategoryIndex so a tap can change the selection.
            CategoryTabsContent(tabCount, safeCategoryIndex, "All", "♥ Most ordered", categoryState, selectedCategoryIndex)(this)
        }
        LazyVerticalGrid(
            columns = GridCells.Adaptive(150.dp),
            modifier = Modifier.weight(1f).fillMaxHeight().padding(4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Items are emitted by index over the list chosen above, so switching tabs swaps the
            // whole grid.
            items(menuItems.size) { index ->
                GridItemContent(menuItems, index, counterViewModel, categoryViewModel, currencySymbol)
            }
        }
        Column(Modifier.width(340.dp).fillMaxHeight().padding(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                ScrollableTabRow(selectedTabIndex = safeCartIndex, modifier = Modifier.weight(1f), edgePadding = 0.dp) {
                    // CartTabsContent returns the tab content, which is invoked here inside the
                    // tab row.
                    CartTabsContent(counterState, safeCartIndex, counterViewModel)()
                }
                // The plus button shows only while there are fewer than three carts, which caps
                // the screen at three.
                if (counterState.carts.size < 3) TextButton(onClick = { counterViewModel.addNewCart() }) { Text("+") }
            }
            LazyColumn(Modifier.weight(1f)) {
                // With no active cart the list is simply empty.
                items(activeCart?.items ?: emptyList()) { item ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(item.menuItem.name, Modifier.weight(1f))
                        // CartItemDecrease and CartItemIncrease each return the click handler for
                        // this cart line.
                        TextButton(onClick = CartItemDecrease(counterViewModel, item)) { Text("−") }
                        Text("${item.quantity}")
                        TextButton(onClick = CartItemIncrease(counterViewModel, item)) { Text("+") }
                    }
                }
            }
            // Two decimals, so a total of 45.5 reads 45.50 and a missing cart reads 0.00.
            Text(
                "Total: $currencySymbol${"%.2f".format(activeCart?.total ?: 0.0)}",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
            counterState.lastOrder?.let {
                // A null token prints as a dash and a null total as nothing after the symbol.
                Text("Last order: token ${it.tokenNumber ?: "-"}, total $currencySymbol${it.totalAmount ?: ""}")
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = { counterViewModel.clearActiveCart() }) { Text("Clear") }
                // Hidden while only one cart is left, so this button never closes the last cart.
                if (counterState.carts.size > 1 && activeCart != null) {
                    TextButton(onClick = { counterViewModel.removeCart(activeCart.id) }) { Text("Close cart") }
                }
            }
            // Enabled only with items in the active cart, the restaurant loaded and no order
            // already being placed, so a second tap cannot start another order while one is in
            // flight.
            Button(
                onClick = OpenCheckoutDialog(checkoutErrorMessage, showCheckoutDialog),
                enabled = activeCart?.items?.isNotEmpty() == true && restaurant != null && !counterState.isPlacingOrder,
                modifier = Modifier.fillMaxWidth()
            ) { Text(if (counterState.isPlacingOrder) "Placing…" else "Place order") }
        }
    }

    // This null check is what the !! below relies on; restaurant is a delegated property, so
    // Kotlin cannot smart cast it.
    if (showCheckoutDialog.value && restaurant != null) {
        // Keyed on the active cart id, so switching carts reseeds the field from that cart's saved
        // phone.
        var phone by remember(counterState.activeCartId) { mutableStateOf(loyaltyPhones.value[counterState.activeCartId] ?: "") }
        val placeOrder = CheckoutPhoneHandler(
            counterViewModel, restaurant!!, checkoutErrorMessage, loyaltyPhones, counterStateDelegate, showCheckoutDialog
        )
        // Confirming closes the dialog first and then passes the typed phone, which may be empty,
        // to placeOrder.
        AlertDialog(
            onDismissRequest = { showCheckoutDialog.value = false },
            title = { Text("Checkout: $currencySymbol${"%.2f".format(activeCart?.total ?: 0.0)}") },
            text = {
                Column {
                    OutlinedTextField(
                        value = phone,
                        onValueChange = {
                            phone = it
                            loyaltyPhones.value = loyaltyPhones.value + (counterState.activeCartId to it)
                        },
                        label = { Text("Loyalty phone (optional)") },
                        singleLine = true
                    )
                    // The same error state is handed to OpenCheckoutDialog and
                    // CheckoutPhoneHandler.
                    checkoutErrorMessage.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    showCheckoutDialog.value = false
                    placeOrder(phone)
                }) { Text("Place order") }
            },
            dismissButton = { TextButton(onClick = { showCheckoutDialog.value = false }) { Text("Cancel") } }
        )
    }
}
