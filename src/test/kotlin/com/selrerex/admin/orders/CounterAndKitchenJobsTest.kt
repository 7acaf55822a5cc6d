/*
 * Drives the counter and kitchen view models against the backend behind TestBackend and compares
 * the results with S.orders and S.orderItems. Each order test first calls restaurantWith, which
 * signs in a fresh owner and sets the api field. placeThroughApi and the direct calls depend on
 * that field, so restaurantWith must run first. counter() stops earlier counters, kept in the
 * companion's counters list, and clears saved drafts before handing out a new one. Most checks
 * poll with TestBackend.awaitUntil, because the view models work on their own coroutines and
 * sockets open on their own thread.
 */
package com.selrerex.admin.orders

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import com.selrerex.admin.TestBackend
import com.selrerex.admin.data.local.db.dao.DraftCartDao
import com.selrerex.admin.data.local.db.dao.OrderDao
import com.selrerex.admin.network.CounterOrderItemRequest
import com.selrerex.admin.network.CounterOrderRequest
import com.selrerex.admin.network.CreateCategoryRequest
import com.selrerex.admin.network.CreateMenuItemRequest
import com.selrerex.admin.network.MenuItem
import com.selrerex.admin.network.Order
import com.selrerex.admin.network.SocketUpdate
import com.selrerex.admin.platform.PrinterService
import com.selrerex.admin.ui.viewmodels.ChefViewModel
import com.selrerex.admin.ui.viewmodels.CounterViewModel
import com.selrerex.admin.ui.viewmodels.GlobalNotificationViewModel
import com.selrerex.admin.ui.viewmodels.OrderCreatedAtDescendingComparator
import com.selrerex.admin.ui.viewmodels.OrderTokenNumberComparator
import com.selrerex.admin.ui.viewmodels.handleSocketOrderUpdate
import com.selrerex.stub.S
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.parameter.parametersOf

class CounterAndKitchenJobsTest {
    private val koin = TestBackend.koin
    /**
     * Reassigned by every restaurantWith call to the client of the owner just signed in.
     */
    private lateinit var api: com.selrerex.admin.network.SelreRexApiClient

    /** A restaurant of a new owner (signed in), with one category holding the given items. */
    private fun restaurantWith(vararg items: CreateMenuItemRequest): Pair<String, List<MenuItem>> = runBlocking {
        // owners++ appends 10, 11, 12 and so on to the phone prefix, so no two calls sign in the
        // same owner.
        api = TestBackend.signIn("+9198000099" + (10 + owners++))
        // Only the name, PIN code and country are given; every other argument is null.
        val rid = api.createRestaurant("Counter Cafe", null, null, null, "560001", null, null, "IN", null, null, null).id
        val cid = api.createCategory(rid, CreateCategoryRequest("Drinks")).id
        // Items are created in argument order, so menu[0] is the first one given; with no items
        // the list is empty.
        rid to items.map { api.createMenuItem(rid, cid, it) }
    }

    /**
     * A new counter over no saved drafts; earlier counters are stopped first, so none of them saves a
     * draft later. It is handed on once its start-up draft load is over, as a user's first tap comes
     * after it, so that the load does not read back the draft of a cart already being filled.
     */
    private fun counter(): CounterViewModel {
        // Cancelling an earlier counter's scope stops its coroutines, so no pending draft save of
        // theirs lands in the table cleared next.
        counters.forEach { it.viewModelScope.cancel() }
        val drafts = koin.get<DraftCartDao>()
        runBlocking { drafts.clearAllCarts() }
        return koin.get<CounterViewModel>().also { vm ->
            counters += vm
            // The counter's start-up work runs as children of its scope's Job. Once none is left,
            // the draft load has ended and cannot overwrite a cart the test fills.
            TestBackend.awaitUntil("the counter's start") { vm.viewModelScope.coroutineContext[Job]!!.children.none() }
        }
    }

    /**
     * Returns one field of an order in S.orders as text. It returns null when the order or key is
     * missing, or when the value is JSON null.
     */
    private fun field(orderId: String, key: String) = S.orders[orderId]?.get(key)?.jsonPrimitive?.contentOrNull
    /**
     * Keeps the orders whose _r field equals the restaurant id; an order without _r is skipped.
     */
    private fun ordersOf(rid: String) = S.orders.values.filter { it["_r"]?.jsonPrimitive?.content == rid }

    /** Waits until the stand-in holds a live socket of [rid]. */
    private fun awaitSocket(rid: String) {
        // Reads the private top-level sockets map of BackendStubKt by reflection, keyed by
        // restaurant id. The cast cannot be checked, hence the suppression.
        @Suppress("UNCHECKED_CAST")
        val sockets = Class.forName("com.selrerex.stub.BackendStubKt").getDeclaredField("sockets")
            .apply { isAccessible = true }.get(null) as Map<String, Set<Any>>
        // Polled because sockets open on their own thread; an empty set counts as not open yet.
        TestBackend.awaitUntil("socket open") { sockets[rid]?.isNotEmpty() == true }
    }

    /**
     * Places the order with the owner's client, bypassing every view model; quantity defaults to
     * 1.
     */
    private fun placeThroughApi(rid: String, item: MenuItem, quantity: Int = 1): Order = runBlocking {
        api.createCounterOrder(rid, CounterOrderRequest(items = listOf(CounterOrderItemRequest(item.id, quantity))))
    }

    @Test
    fun counterOrderOfTwoItemsPrintsItsReceiptAndAnEmptyCartIsRefused() {
        // Tea at 20 and Coffee at 35.50, so two teas and a coffee make 75.50.
        val (rid, menu) = restaurantWith(CreateMenuItemRequest(name = "Tea", price = "20"), CreateMenuItemRequest(name = "Coffee", price = "35.50"))
        val restaurant = runBlocking { api.getRestaurantDetails(rid) }
        val printer = koin.get<PrinterService>()
        // The DESKTOP_CONSOLE address sends the receipt to System.out, which is captured below.
        runBlocking { printer.savePrinterAddress("DESKTOP_CONSOLE") }
        val vm = counter()

        var refused = true
        // An empty cart must never reach the callback or the backend, and must leave
        // isPlacingOrder false.
        vm.placeOrderAndPrint(restaurant) { _, _ -> refused = false }
        assertTrue(refused && !vm.uiState.value.isPlacingOrder && ordersOf(rid).isEmpty(), "an empty cart is not placed")

        vm.addToCart(menu[0]); vm.addToCart(menu[0]); vm.addToCart(menu[1])
        // 2 × 20 + 35.5 = 75.5, held as a Double.
        assertEquals(75.5, vm.uiState.value.carts.single().total)
        val console = ByteArrayOutputStream()
        val out = System.out
        // Auto-flushing, so every printed line is in the buffer before it is read. The finally
        // block restores stdout and the printer even if the wait fails.
        System.setOut(PrintStream(console, true))
        try {
            var placed: Boolean? = null
            vm.placeOrderAndPrint(restaurant) { ok, _ -> placed = ok }
            TestBackend.awaitUntil("order placed") { placed != null }
            assertEquals(true, placed)
        } finally {
            System.setOut(out)
            runBlocking { printer.clearSelectedPrinter() }
        }
        val order = vm.uiState.value.lastOrder!!
        // The backend keeps two decimals, while the receipt below prints the Double as 75.5.
        assertEquals("75.50", field(order.id, "total_amount"))
        // Order items keep cart order: two teas, then one coffee.
        assertEquals(listOf(2, 1), S.orderItems[order.id]!!.map { it["quantity"]!!.jsonPrimitive.content.toInt() })
        val printed = console.toString()
        assertTrue("2x Tea" in printed && "1x Coffee" in printed && "GRAND TOTAL: Rs.75.5" in printed, printed)
        assertTrue(vm.uiState.value.carts.single().items.isEmpty(), "the placed cart is replaced by an empty one")

        // With a loyalty phone, the order carries it.
        vm.addToCart(menu[1])
        var placed = false
        vm.placeOrderAndPrint(restaurant, guestPhone = "+919800009902") { ok, _ -> placed = ok }
        // placed turns true only on success, so a failed order makes this wait time out.
        TestBackend.awaitUntil("loyalty order") { placed }
        assertEquals("+919800009902", field(vm.uiState.value.lastOrder!!.id, "guest_user_phone"))
    }

    @Test
    fun cartArithmeticWithDiscountsBuyGetAndCartsKeptAsDrafts() {
        val (_, menu) = restaurantWith(
            CreateMenuItemRequest(name = "Soup", price = "100", discountPrice = "80"),
            CreateMenuItemRequest(name = "Bun", price = "10", bogoBuyQuantity = 2, bogoGetQuantity = 1),
            CreateMenuItemRequest(name = "Odd", price = "50", discountPrice = "60")
        )
        val vm = counter()
        vm.addToCart(menu[0])                        // discount below the price counts: 80
        repeat(7) { vm.addToCart(menu[1]) }          // buy 2 get 1, 7 buns: 5 charged, 50
        vm.addToCart(menu[2])                        // a discount above the price is ignored: 50
        // Of 7 buns, two full groups of three each give one free, leaving 5 charged. 80 + 50 + 50
        // = 180.
        assertEquals(180.0, vm.uiState.value.carts.single().total)
        vm.decreaseCartItem(menu[1])                 // 6 buns: 4 charged, 40
        // Six buns are exactly two groups, so 4 are charged: 80 + 40 + 50 = 170.
        assertEquals(170.0, vm.uiState.value.carts.single().total)
        vm.removeCartItem(menu[2])
        // Removing Odd drops its whole line: 170 − 50 = 120.
        assertEquals(120.0, vm.uiState.value.carts.single().total)

        // Three calls after the first cart still leave three carts, the cap.
        vm.addNewCart(); vm.addNewCart(); vm.addNewCart()
        assertEquals(3, vm.uiState.value.carts.size, "at most three carts")
        vm.addToCart(menu[0])
        val drafts = koin.get<DraftCartDao>()
        // Drafts are written in the background, so the table is polled. Only the two filled carts,
        // 120 and the new 80, are expected; the empty third one is not among them.
        TestBackend.awaitUntil("drafts saved") {
            runBlocking { drafts.getAllDraftCartsFlow().first().map { it.total }.sorted() == listOf(80.0, 120.0) }
        }
        // Each call removes whichever cart is active; two calls take three carts down to one.
        vm.removeCart(vm.uiState.value.activeCartId)
        vm.removeCart(vm.uiState.value.activeCartId)
        assertEquals(1, vm.uiState.value.carts.size, "the last cart stays")
        runBlocking { drafts.clearAllCarts() }
    }

    @Test
    fun kitchenMarksReadyCancelsAnItemReopensAndConfirmsPayment() {
        // Dosa at 60 and Vada at 30. The first order is two dosas (120); the second is one of each
        // (90).
        val (rid, menu) = restaurantWith(CreateMenuItemRequest(name = "Dosa", price = "60"), CreateMenuItemRequest(name = "Vada", price = "30"))
        val first = placeThroughApi(rid, menu[0], 2)
        val second = runBlocking {
            api.createCounterOrder(rid, CounterOrderRequest(items = menu.map { CounterOrderItemRequest(it.id, 1) }))
        }
        // parametersOf passes the restaurant id into the view model's Koin definition.
        val chef = koin.get<ChefViewModel> { parametersOf(rid) }
        // An order counts as active while it sits in any of these three lists; completedOrders is
        // kept apart.
        fun active() = chef.uiState.value.let { it.incomingOrders + it.tokenAssignedOrders + it.tableOrders }
        awaitSocket(rid)
        TestBackend.awaitUntil("both orders listed") { active().map { it.id }.toSet() == setOf(first.id, second.id) }
        // Counter orders are listed in tokenAssignedOrders by token, first before second.
        assertEquals(listOf(first.tokenNumber, second.tokenNumber), chef.uiState.value.tokenAssignedOrders.map { it.tokenNumber })

        TestBackend.awaitUntil("the owner's role") { chef.uiState.value.isOwner }

        chef.markOrderAsReady(active().first { it.id == first.id })
        // The backend records the new status in _status; the two waits below follow the view model
        // and the local database.
        TestBackend.awaitUntil("ready on the backend") { field(first.id, "_status") == "Ready" }
        TestBackend.awaitUntil("completed list") { chef.uiState.value.completedOrders.any { it.id == first.id } }
        // The backend's answer keeps it finished, which the reports and the table history read.
        TestBackend.awaitUntil("stored finished as Ready") {
            runBlocking { koin.get<OrderDao>().getCompletedOrdersFlow(rid).first() }.any { it.order.id == first.id && it.order.status == "Ready" }
        }

        val vada = active().first { it.id == second.id }.items.first { it.nameAtOrder == "Vada" }
        chef.cancelOrderItem(active().first { it.id == second.id }, vada)
        TestBackend.awaitUntil("item cancelled") { S.orderItems[second.id]!!.any { it["_status"]?.jsonPrimitive?.content == "Cancelled" } }
        // Cancelling the Vada line leaves one dosa: 90 − 30 = 60.00.
        TestBackend.awaitUntil("total without the item") { field(second.id, "total_amount") == "60.00" }

        chef.cancelOrder(active().first { it.id == second.id })
        TestBackend.awaitUntil("order cancelled") { field(second.id, "_status") == "Cancelled" }
        // Reopens from the order as first returned, with currentStatus cleared; the backend goes
        // back to Pending.
        chef.reopenOrder(second.copy(currentStatus = null))
        TestBackend.awaitUntil("order reopened") { field(second.id, "_status") == "Pending" }

        chef.confirmPayment(second)
        TestBackend.awaitUntil("paid") { field(second.id, "is_paid") == "true" }
        // The paid order may sit in an active list or in completedOrders, so both are searched
        // here and below.
        TestBackend.awaitUntil("paid shown") { (active() + chef.uiState.value.completedOrders).any { it.id == second.id && it.isPaid } }

        val paid = (active() + chef.uiState.value.completedOrders).first { it.id == second.id }
        // With the backend down, the cancel must fail. The view model then shows the error and
        // keeps the order listed, not as Cancelled.
        TestBackend.withBackendStopped {
            chef.cancelOrder(paid)
            TestBackend.awaitUntil("a cancel that failed is undone") {
                chef.uiState.value.errorMessage == "Unable to cancel order right now." &&
                    (active() + chef.uiState.value.completedOrders).filter { it.id == second.id }
                        .let { shown -> shown.isNotEmpty() && shown.none { it.currentStatus?.name == "Cancelled" } }
            }
        }
    }

    @Test
    fun ordersArriveOverTheSocketWithoutARefresh() {
        val (rid, menu) = restaurantWith(CreateMenuItemRequest(name = "Idli", price = "25"))
        val notifications = koin.get<GlobalNotificationViewModel>()
        notifications.connectToRestaurant(rid)
        awaitSocket(rid)

        // Placed after the socket is open and never fetched by the test, so only a push can bring
        // it into the pending orders.
        val placed = placeThroughApi(rid, menu[0], 3)
        val orders = koin.get<OrderDao>()
        TestBackend.awaitUntil("pushed order stored") {
            runBlocking { orders.getPendingOrdersFlow(rid).first() }.any { it.order.id == placed.id }
        }
        // No staff call was made, so after clearing the message is null.
        notifications.clearMessage()
        assertEquals(null, notifications.staffCallMessage.value)
    }

    @Test
    fun aSocketOrderUpdateReachesTheKitchenLists() {
        val (rid, _) = restaurantWith()
        val chef = koin.get<ChefViewModel> { parametersOf(rid) }
        // A paid table order the backend doesn't hold, so no refresh replaces it.
        val order = o("socket-$rid", 4, "2026-01-01T10:00:00").copy(isPaid = true, orderType = "table_order", tableIdentifier = "T1")
        // Feeds the update straight to the handler with no socket involved; runBlocking waits for
        // it to return.
        runBlocking { handleSocketOrderUpdate(chef, SocketUpdate.Order(order)) }
        TestBackend.awaitUntil("table order listed") { chef.uiState.value.tableOrders.any { it.id == order.id } }
        // The same order marked completed must leave tableOrders and appear in completedOrders.
        runBlocking { handleSocketOrderUpdate(chef, SocketUpdate.Order(order.copy(isCompleted = true))) }
        TestBackend.awaitUntil("moved to completed") {
            chef.uiState.value.let { state -> state.completedOrders.any { it.id == order.id } && state.tableOrders.none { it.id == order.id } }
        }
    }

    @Test
    fun ordersSortNewestFirstOrByToken() {
        // Creation times run 10, 9, 12 and 11 o'clock for a, b, c and d; their tokens are 7, none,
        // 2 and 5.
        val orders = listOf(o("a", 7, "2026-01-01T10:00:00"), o("b", null, "2026-01-01T09:00:00"), o("c", 2, "2026-01-01T12:00:00"), o("d", 5, "2026-01-01T11:00:00"))
        assertEquals(listOf("c", "d", "a", "b"), orders.sortedWith(OrderCreatedAtDescendingComparator()).map { it.id })
        // A null token sorts before every number, then 2, 5, 7.
        assertEquals(listOf("b", "c", "d", "a"), orders.sortedWith(OrderTokenNumberComparator()).map { it.id })
    }

    companion object {
        private var owners = 0
        /**
         * Every counter handed out so far, kept so the next counter() call can stop them.
         */
        private val counters = mutableListOf<CounterViewModel>()
    }

    /**
     * Builds a bare unpaid counter order with no items and a zero total; only the id, token and
     * creation time vary.
     */
    private fun o(id: String, token: Int?, at: String) = Order(id = id, tokenNumber = token, isPaid = false, isCompleted = false,
        currentStatus = null, orderType = "Counter", tableIdentifier = null, items = emptyList(), createdAt = at, totalAmount = "0")
}
