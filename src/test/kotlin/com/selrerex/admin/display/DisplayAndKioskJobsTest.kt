/*
 * Drives the customer-facing display and the kiosk against the test backend. A display pairs with
 * an owner's code through the pairing screen's submit function. The restaurant's order socket is
 * then watched, as the token display watches it, while orders are placed and marked ready. A kiosk
 * order is placed and its receipt, printed to standard output, is checked. Each test signs in its
 * own phone and builds a restaurant with two items through restaurantWithMenu; the pairing test
 * also checks what TokenManager keeps, and the kiosk test captures System.out around the call.
 */
package com.selrerex.admin.display

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.selrerex.admin.TestBackend
import com.selrerex.admin.data.TokenManager
import com.selrerex.admin.data.local.db.dao.RestaurantDao
import com.selrerex.admin.data.local.db.entities.RestaurantEntity
import com.selrerex.admin.data.repository.RestaurantRepository
import com.selrerex.admin.network.CounterOrderItemRequest
import com.selrerex.admin.network.CounterOrderRequest
import com.selrerex.admin.network.CreateCategoryRequest
import com.selrerex.admin.network.CreateMenuItemRequest
import com.selrerex.admin.network.Order
import com.selrerex.admin.network.OrderStatusUpdateRequest
import com.selrerex.admin.network.OrderWebSocketClient
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.SocketUpdate
import com.selrerex.admin.ui.navigation.Screen
import com.selrerex.admin.ui.screens.kiosk.KioskCartItem
import com.selrerex.admin.ui.screens.kiosk.KioskStep
import com.selrerex.admin.ui.screens.kiosk.placeKioskOrder
import com.selrerex.admin.ui.screens.submitPairing
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DisplayAndKioskJobsTest {
    private val koin = TestBackend.koin

    /**
     * Returns the client with the restaurant id and the ids of the two items in Dosa-then-Idli
     * order, which the tests later index by position.
     */
    private fun restaurantWithMenu(phone: String): Pair<SelreRexApiClient, Pair<String, List<String>>> = TestBackend.signIn(phone).let { api ->
        runBlocking {
            val rid = api.createRestaurant("Token $phone", null, null, null, "560001", null, null, "IN", null, null, null).id
            val cid = api.createCategory(rid, CreateCategoryRequest("Mains")).id
            api to (rid to listOf("Dosa" to "80", "Idli" to "40").map { (n, p) -> api.createMenuItem(rid, cid, CreateMenuItemRequest(n, price = p)).id })
        }
    }

    /** The controller the program's NavHost has: the pairing screen shown, the token display one route away. */
    private fun navController() = NavHostController().apply {
        // ComposeNavigator must be registered before the graph is set, because composable
        // destinations are built by that navigator.
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = Screen.DisplayPairingScreen.route) {
            composable(Screen.DisplayPairingScreen.route) {}
            composable(Screen.CustomerTokenDisplayScreen.route) {}
        }
    }

    /**
     * Returns the error text submitPairing reported, or null; in either case loading must end
     * false.
     */
    private fun pair(code: String, nav: NavHostController): String? {
        var error: String? = null
        var loading = false
        // The controller is created on Dispatchers.Main as well, so navigation happens on the
        // thread it was built on.
        runBlocking(Dispatchers.Main) { submitPairing(koin.get(), code, nav, { loading = it }, { error = it }) }
        assertEquals(false, loading)
        return error
    }

    @Test
    fun aDisplayPairsWithTheOwnersCodeAndAWrongCodeIsRefused() {
        val (api, menu) = restaurantWithMenu("+919800001501")
        val rid = menu.first
        val code = runBlocking { api.generateDisplayPairingCode(rid) }.code
        val nav = runBlocking(Dispatchers.Main) { navController() }

        // The wrong code is the real one plus one, wrapped to six digits: 000123 becomes 000124,
        // and 999999 becomes 000000.
        val wrong = (code.toInt() + 1).mod(1_000_000).toString().padStart(6, '0')
        assertTrue(pair(wrong, nav)!!.contains("Invalid pairing code."))
        // A refused code leaves no pairing with this restaurant.
        assertNotEquals(rid, TokenManager.getPairedRestaurantId())

        assertEquals(null, pair(code, nav))
        assertEquals(rid, TokenManager.getPairedRestaurantId())
        assertEquals("DISPLAY", TokenManager.getUserRole())
        // On success, the controller has moved from the pairing route to the token display route.
        assertEquals(Screen.CustomerTokenDisplayScreen.route, nav.currentDestination?.route)
        // A code is used once.
        assertTrue(pair(code, nav)!!.contains("Invalid pairing code."))
    }

    @Test
    fun theTokenDisplaySeesOrdersPlacedAndMarkedReadyLive() {
        val (api, menu) = restaurantWithMenu("+919800001502")
        val (rid, items) = menu
        val code = runBlocking { api.generateDisplayPairingCode(rid) }.code
        // The socket is opened with the display's own access token, so the orders are seen as a
        // paired display sees them.
        val display = runBlocking { api.pairDisplay(code) }
        val updates = CopyOnWriteArrayList<Order>()
        // launchSocket returns only after the socket has opened, so no update for the orders
        // placed next can be missed.
        val listening = runBlocking { launchSocket(rid, display.accessToken!!, updates) }
        try {
            TestBackend.signIn("+919800001502")
            val orders = runBlocking {
                items.map { api.createCounterOrder(rid, CounterOrderRequest(listOf(CounterOrderItemRequest(menuItemId = it, quantity = 1)))) }
            }
            // Updates can arrive in any order and may repeat, so the ids are compared as sets.
            TestBackend.awaitUntil("both orders on the display") { updates.map { it.id }.toSet().containsAll(orders.map { it.id }) }
            // updateOrderStatus takes a status id, so the Ready status is looked up by name in the
            // restaurant's list.
            val ready = runBlocking { api.getOrderStatuses(rid) }.first { it.name == "Ready" }
            runBlocking { api.updateOrderStatus(orders[0].id, OrderStatusUpdateRequest(ready.id)) }
            TestBackend.awaitUntil("token ${orders[0].tokenNumber} ready") {
                updates.any { it.id == orders[0].id && it.currentStatus?.name == "Ready" }
            }
            // Only the first order was moved, so no update may show the second one as Ready.
            assertTrue(updates.none { it.id == orders[1].id && it.currentStatus?.name == "Ready" })
        } finally {
            // Cancelling ends the socket collection whether or not the checks passed.
            listening.cancel()
        }
    }

    /** Listens on the restaurant's socket as the token display does; returns once it is open. */
    private suspend fun launchSocket(rid: String, token: String, into: MutableList<Order>): Job {
        // complete on an already completed deferred does nothing, so later ConnectionOpened
        // updates are harmless.
        val opened = CompletableDeferred<Unit>()
        // The collector runs in its own scope on Dispatchers.Default, so it outlives this call and
        // can only be stopped through the returned job.
        val job = CoroutineScope(Dispatchers.Default).launch {
            koin.get<OrderWebSocketClient>().connect(rid, token).collect { u ->
                if (u is SocketUpdate.ConnectionOpened) opened.complete(Unit)
                if (u is SocketUpdate.Order) into += u.order
            }
        }
        opened.await()
        return job
    }

    @Test
    fun theKioskPlacesAnOrderAndPrintsItsReceipt() {
        val (api, menu) = restaurantWithMenu("+919800001503")
        val (rid, items) = menu
        // Items are read back from the backend as the kiosk gets them, flattened across
        // categories, then matched to the created ids.
        val menuItems = runBlocking { api.getCategories(rid) }.flatMap { it.menuItems }
        // Two Dosa and one Idli; the second cart item uses its default quantity, which the receipt
        // check shows to be 1.
        val cart = mutableStateListOf(KioskCartItem(menuItems.first { it.id == items[0] }, 2), KioskCartItem(menuItems.first { it.id == items[1] }))
        val restaurant = mutableStateOf<RestaurantEntity?>(null)
        // Restaurants are refreshed from the backend into the local database first, so the local
        // lookup can find the new one.
        runBlocking {
            koin.get<RestaurantRepository>().refreshRestaurants()
            restaurant.value = koin.get<RestaurantDao>().getRestaurantById(rid)
        }
        val placing = mutableStateOf(false)
        val error = mutableStateOf<String?>(null)
        val placed = mutableStateOf<Order?>(null)
        val step = mutableStateOf(KioskStep.CHECKOUT)
        // The receipt goes to System.out, so output is captured into a buffer; the finally block
        // puts the real stream back even if placing throws.
        val console = ByteArrayOutputStream()
        val out = System.out
        System.setOut(PrintStream(console, true))
        try {
            runBlocking { placeKioskOrder(cart, api, rid, koin.get(), koin.get(), 200.0, placing, error, placed, step, restaurant) }
        } finally {
            System.setOut(out)
        }
        assertEquals(null, error.value)
        assertEquals(KioskStep.SUCCESS, step.value)
        assertEquals(false, placing.value)
        // The placed order must be among the restaurant's active orders as the chef view lists
        // them.
        assertTrue(runBlocking { api.getChefOrders(rid, "active") }.any { it.id == placed.value!!.id })
        assertEquals(listOf("Dosa" to 2, "Idli" to 1), placed.value!!.items.map { it.nameAtOrder to it.quantity })
        val receipt = console.toString()
        // The receipt text is the assertion message, so a failure shows what was printed.
        assertTrue("Token: ${placed.value!!.tokenNumber}" in receipt, receipt)
        assertTrue("2x Dosa" in receipt && "1x Idli" in receipt, receipt)
    }
}
