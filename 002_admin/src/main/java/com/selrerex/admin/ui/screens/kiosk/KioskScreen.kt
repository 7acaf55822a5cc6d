package com.selrerex.admin.ui.screens.kiosk

import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.selrerex.admin.data.TokenManager
import com.selrerex.admin.data.local.db.dao.RestaurantDao
import com.selrerex.admin.data.local.db.entities.RestaurantEntity
import com.selrerex.admin.data.repository.ReceiptConfigRepository
import com.selrerex.admin.network.Category
import com.selrerex.admin.network.MenuItem
import com.selrerex.admin.network.Order
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.platform.PrinterService
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * Self-ordering kiosk: browse the menu, build a cart, place the order (receipt on the saved
 * printer), start over. It is left only with the PIN.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun KioskScreen(navController: NavHostController, restaurantId: String, pin: String) {
    val apiClient = koinInject<SelreRexApiClient>()
    val receiptConfigRepository = koinInject<ReceiptConfigRepository>()
    val printerService = koinInject<PrinterService>()
    val restaurantDao = koinInject<RestaurantDao>()
    val scope = rememberCoroutineScope()
    val categories = remember { mutableStateOf<List<Category>>(emptyList()) }
    val restaurant = remember { mutableStateOf<RestaurantEntity?>(null) }
    val cart = remember { mutableStateListOf<KioskCartItem>() }
    val currentStep = remember { mutableStateOf(KioskStep.ATTRACT) }
    val isPlacingOrder = remember { mutableStateOf(false) }
    val orderError = remember { mutableStateOf<String?>(null) }
    val placedOrder = remember { mutableStateOf<Order?>(null) }
    val showPinDialog = remember { mutableStateOf(false) }
    BackHandler { showPinDialog.value = true }
    LaunchedEffect(restaurantId) {
        restaurant.value = restaurantDao.getRestaurantById(restaurantId)
        try {
            categories.value = apiClient.getCategories(restaurantId).filter { it.isActive }
        } catch (e: Exception) {
            orderError.value = e.message
        }
    }
    val cartSubtotal = cart.sumOf { ((it.menuItem.discountPrice ?: it.menuItem.price).toDoubleOrNull() ?: 0.0) * it.quantity }
    val add = { item: MenuItem ->
        val i = cart.indexOfFirst { it.menuItem.id == item.id }
        if (i >= 0) cart[i] = cart[i].copy(quantity = cart[i].quantity + 1) else cart.add(KioskCartItem(item))
    }
    val startOver = { cart.clear(); placedOrder.value = null; orderError.value = null; currentStep.value = KioskStep.ATTRACT }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(restaurant.value?.name ?: "Welcome", style = MaterialTheme.typography.headlineMedium, modifier = Modifier.weight(1f))
            TextButton(onClick = { showPinDialog.value = true }) { Text("Exit") }
        }
        orderError.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        Box(Modifier.weight(1f).fillMaxWidth()) {
            when (currentStep.value) {
                KioskStep.ATTRACT -> Column(
                    Modifier.fillMaxSize().clickable { currentStep.value = KioskStep.MENU },
                    verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
                ) { Text("Tap to order", style = MaterialTheme.typography.displayMedium) }
                KioskStep.MENU -> Column(Modifier.verticalScroll(rememberScrollState())) {
                    categories.value.forEach { c ->
                        Text(c.name, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(top = 8.dp))
                        c.menuItems.filter { it.isAvailable }.forEach { item ->
                            Card(Modifier.fillMaxWidth().padding(vertical = 3.dp).clickable { add(item) }) {
                                Row(Modifier.padding(12.dp)) {
                                    Text(item.name, Modifier.weight(1f))
                                    Text(item.discountPrice ?: item.price)
                                    Text("  ×${cart.firstOrNull { it.menuItem.id == item.id }?.quantity ?: 0}")
                                }
                            }
                        }
                    }
                }
                KioskStep.CHECKOUT -> Column(Modifier.verticalScroll(rememberScrollState())) {
                    cart.toList().forEachIndexed { i, ci ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text("${ci.menuItem.name} × ${ci.quantity}", Modifier.weight(1f))
                            TextButton(onClick = { if (ci.quantity > 1) cart[i] = ci.copy(quantity = ci.quantity - 1) else cart.removeAt(i) }) { Text("−") }
                            TextButton(onClick = { cart[i] = ci.copy(quantity = ci.quantity + 1) }) { Text("+") }
                        }
                    }
                    Text("Total: ${"%.2f".format(cartSubtotal)}", style = MaterialTheme.typography.titleLarge)
                    Button(onClick = {
                        scope.launch {
                            placeKioskOrder(cart, apiClient, restaurantId, receiptConfigRepository, printerService, cartSubtotal,
                                isPlacingOrder, orderError, placedOrder, currentStep, restaurant)
                        }
                    }, enabled = cart.isNotEmpty() && !isPlacingOrder.value) { Text(if (isPlacingOrder.value) "Placing…" else "Place order") }
                }
                KioskStep.SUCCESS -> Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("Thank you!", style = MaterialTheme.typography.displayMedium)
                    Text("Your token: ${placedOrder.value?.tokenNumber ?: "-"}", style = MaterialTheme.typography.headlineLarge)
                    Button(onClick = startOver) { Text("Start over") }
                }
            }
        }
        if (currentStep.value == KioskStep.MENU || currentStep.value == KioskStep.CHECKOUT) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("${cart.sumOf { it.quantity }} items · ${"%.2f".format(cartSubtotal)}", Modifier.weight(1f))
                TextButton(onClick = startOver) { Text("Cancel") }
                if (currentStep.value == KioskStep.MENU) Button(onClick = { currentStep.value = KioskStep.CHECKOUT }, enabled = cart.isNotEmpty()) { Text("Checkout") }
                else TextButton(onClick = { currentStep.value = KioskStep.MENU }) { Text("Back to menu") }
            }
        }
    }
    if (showPinDialog.value) {
        val entered = remember { mutableStateOf("") }
        val wrong = remember { mutableStateOf(false) }
        AlertDialog(
            onDismissRequest = { showPinDialog.value = false },
            title = { Text("Enter PIN to leave the kiosk") },
            text = {
                Column {
                    OutlinedTextField(entered.value, { if (it.length <= 4 && it.all(Char::isDigit)) entered.value = it }, singleLine = true, label = { Text("PIN") })
                    if (wrong.value) Text("Wrong PIN", color = MaterialTheme.colorScheme.error)
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    if (entered.value == (TokenManager.getPin() ?: pin)) { showPinDialog.value = false; navController.popBackStack() } else wrong.value = true
                }) { Text("Unlock") }
            },
            dismissButton = { TextButton(onClick = { showPinDialog.value = false }) { Text("Cancel") } }
        )
    }
}
