/*
 * Drives the tables screen and the table order screen against the shared test backend. It covers
 * tables being added, moved and deleted, table orders being placed, updated, moved and settled,
 * loyalty points being redeemed, offline work reaching the server on the next sync, token numbers,
 * bill splits and the QR PDF. Each test makes its own restaurant with newRestaurant and takes its
 * view models from Koin with that restaurant id. The view models work asynchronously, so every
 * check on their state polls with awaitUntil instead of reading the state once. Offline cases run
 * inside withBackendStopped and later replay their queued changes with syncPendingMutations.
 */
package com.selrerex.admin.tables

import androidx.lifecycle.viewModelScope
import com.selrerex.admin.TestBackend
import com.selrerex.admin.data.local.db.dao.OrderDao
import com.selrerex.admin.data.local.db.dao.TableDao
import com.selrerex.admin.data.sync.BackgroundSyncScheduler
import com.selrerex.admin.data.local.db.entities.OrderEntity
import com.selrerex.admin.data.local.db.entities.TableEntity
import com.selrerex.admin.data.local.db.entities.OrderItemEntity
import com.selrerex.admin.data.local.db.entities.OrderWithItems
import androidx.compose.runtime.mutableStateOf
import com.selrerex.admin.network.CounterOrderItemRequest
import com.selrerex.admin.network.CounterOrderRequest
import com.selrerex.admin.network.CreateCategoryRequest
import com.selrerex.admin.network.CreateMenuItemRequest
import com.selrerex.admin.network.LoyaltyBalance
import com.selrerex.admin.network.LoyaltyConfig
import com.selrerex.admin.ui.screens.ApplyLoyaltyPointsAction
import com.selrerex.admin.ui.screens.RedeemMaxPointsAction
import com.selrerex.admin.ui.screens.selectedItemsTotal
import com.selrerex.admin.ui.screens.splitEqually
import com.selrerex.admin.ui.viewmodels.TableOrderViewModel
import com.selrerex.admin.ui.viewmodels.TablesViewModel
import java.util.Locale
import kotlinx.coroutines.Job
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.parameter.parametersOf

class TablesJobsTest {
    /**
     * Signs in when the test class is built, and every api call below goes through this client.
     */
    private val api = TestBackend.signIn("+919800001110")
    private val koin = TestBackend.koin

    // The stand-in numbers restaurants from 1 on each start, so tables that an earlier run kept in
    // the local database under the same restaurant id are dropped first.
    private fun newRestaurant(name: String) = runBlocking {
        // Returns the new restaurant's id. The cleanup reads only the first emission of the table
        // flow, as a snapshot, and deletes each row in it, so a view model opened afterwards
        // starts with no local tables.
        api.createRestaurant(name, null, null, null, "560001", null, null, "IN", null, null, null).id
            .also { rid -> koin.get<TableDao>().getTables(rid).first().forEach { koin.get<TableDao>().deleteTable(it) } }
    }

    /**
     * The tests call this again to get a second view model that does its own first load, the way a
     * reopened screen would.
     */
    private fun tables(rid: String) = koin.get<TablesViewModel> { parametersOf(rid) }

    /**
     * The order screen of [table], handed on once its start-up load of the table's order is over,
     * as a user's first tap comes after it: a load that ends later empties the cart of a free table.
     */
    private fun tableOrder(rid: String, table: TableEntity) = koin.get<TableOrderViewModel> { parametersOf(rid, table) }.also { vm ->
        TestBackend.awaitUntil("the order screen's start") { vm.viewModelScope.coroutineContext[Job]!!.children.count() <= 1 }
    }

    @Test
    fun tablesAreAddedMovedAndDeleted() {
        val rid = newRestaurant("Plan Cafe")
        val vm = tables(rid)
        vm.addTable("T1"); vm.addTable("T2")
        // Ids starting with "temp_" belong to tables the server hasn't confirmed yet, so two ids
        // without that prefix mean both creates came back from the server.
        TestBackend.awaitUntil("two synced tables") { !vm.uiState.value.isLoading && vm.uiState.value.tables.count { !it.id.startsWith("temp_") } == 2 }
        // A refresh still running when the table is moved would write back the place it read
        // before; the two database collectors and the socket are all that stay running.
        TestBackend.awaitUntil("refreshes over") { vm.viewModelScope.coroutineContext[Job]!!.children.count() == 3 }
        val t2 = vm.uiState.value.tables.first { it.name == "T2" }
        vm.updateTablePosition(t2.id, 120f, 80f)
        // This waits only for the local state, and the server's copy of the place is checked by
        // reopening.
        TestBackend.awaitUntil("moved") { vm.uiState.value.tables.first { it.id == t2.id }.posX == 120f }
        // Reopened: a new view model refreshes from the server and keeps the stored place.
        val reopened = tables(rid)
        TestBackend.awaitUntil("reload") { !reopened.uiState.value.isLoading && reopened.uiState.value.tables.size == 2 }
        TestBackend.awaitUntil("place kept") { reopened.uiState.value.tables.first { it.id == t2.id }.let { it.posX to it.posY } == (120f to 80f) }
        // Deletes through the first view model, then checks both its own list and the server's
        // list, since one can change without the other.
        vm.deleteTable(t2)
        TestBackend.awaitUntil("deleted") { vm.uiState.value.tables.map { it.name } == listOf("T1") }
        TestBackend.awaitUntil("deleted on the server") { runBlocking { api.getTables(rid) }.map { it.name } == listOf("T1") }
    }

    @Test
    fun tableOrderIsPlacedUpdatedAndSettled() {
        val rid = newRestaurant("Order Cafe")
        val vm = tables(rid)
        vm.addTable("T1")
        TestBackend.awaitUntil("table") { vm.uiState.value.tables.any { it.name == "T1" && !it.id.startsWith("temp_") } }
        val t1 = vm.uiState.value.tables.first { it.name == "T1" }
        val menu = runBlocking {
            val cat = api.createCategory(rid, CreateCategoryRequest("Mains"))
            // Prices 100, 50 and 30 are what the totals below are made of.
            listOf("Dal" to "100", "Rice" to "50", "Naan" to "30").map { (n, p) -> api.createMenuItem(rid, cat.id, CreateMenuItemRequest(name = n, price = p)) }
        }
        val order = tableOrder(rid, t1)
        menu.forEach(order::addToCart)
        order.addToCart(menu[0])
        // The cart holds Dal twice, Rice once and Naan once: 2×100 + 50 + 30 = 280.
        assertEquals(280.0, order.uiState.value.totalAmount)
        var done = false
        order.submitOrder { done = true }
        TestBackend.awaitUntil("placed") { done }
        // Each refresh is let finish, so that it can't bring back an order settled after it.
        vm.refreshTables()
        // Active orders are keyed by the table's name, not by its id.
        TestBackend.awaitUntil("active order") { !vm.uiState.value.isLoading && vm.uiState.value.activeOrders["T1"] != null }
        assertTrue(vm.uiState.value.tables.first { it.name == "T1" }.isOccupied)

        // A second order screen for the same table, which should load the table's placed order
        // into its cart. It isn't built through tableOrder because the wait that matters here is
        // for activeOrder.
        val update = koin.get<TableOrderViewModel> { parametersOf(rid, t1) }
        TestBackend.awaitUntil("loaded") { update.uiState.value.activeOrder != null }
        // Takes the menu item from the loaded cart, so quantities become Dal 2, Rice 2, Naan 1
        // (five items), and the total becomes 2×100 + 2×50 + 30 = 330.
        update.addToCart(update.uiState.value.cartItems.first { it.menuItem.name == "Rice" }.menuItem)
        done = false
        update.submitOrder { done = true }
        TestBackend.awaitUntil("updated") { done }
        vm.refreshTables()
        TestBackend.awaitUntil("five items") { !vm.uiState.value.isLoading && vm.uiState.value.activeOrders["T1"]?.items?.sumOf { it.quantity } == 5 }
        assertEquals(330.0, vm.uiState.value.activeOrders.getValue("T1").order.totalAmount)

        vm.settleTableBill("T1", "CASH")
        TestBackend.awaitUntil("settled") { vm.uiState.value.activeOrders["T1"] == null && !vm.uiState.value.tables.first { it.name == "T1" }.isOccupied }
        // The "all" filter includes paid orders, so the settled T1 order is still listed and must
        // be marked paid.
        assertTrue(runBlocking { api.getChefOrders(rid, "all") }.single { it.tableIdentifier == "T1" }.isPaid)
        vm.refreshTables()
        // Gives the refresh time to start before isLoading is polled, so the state from before the
        // refresh can't satisfy the next wait.
        Thread.sleep(300)
        TestBackend.awaitUntil("still free") { !vm.uiState.value.isLoading && vm.uiState.value.activeOrders["T1"] == null }
    }

    @Test
    fun earnedPointsAreRedeemedWhenSettling() {
        TestBackend.signIn("+919800001111") // an owner of its own: the free plan holds three restaurants
        val rid = newRestaurant("Points Cafe")
        val guest = "9811112222"
        val dal = runBlocking {
            // One point per 10 spent, one currency unit per point, at most 10% of a bill.
            api.updateLoyaltyConfig(rid, LoyaltyConfig(isEnabled = true, pointsEarnRatio = "10.00", pointsRedeemRatio = "1.00",
                minPointsToRedeem = 5, maxRedemptionPercentage = "10.00"))
            api.createMenuItem(rid, api.createCategory(rid, CreateCategoryRequest("Mains")).id, CreateMenuItemRequest(name = "Dal", price = "100"))
        }
        runBlocking {
            // Three Dal at T9 cost 300, which at one point per 10 comes to the 30 points asserted
            // below. The payment is confirmed before the balance is read.
            val first = api.createCounterOrder(rid, CounterOrderRequest(listOf(CounterOrderItemRequest(dal.id, 3)), "T9", "Dine-In", guest))
            api.confirmPaymentStaff(first.id)
            // The order to settle is 2×100 = 200 at T1, placed under the same guest phone.
            api.createCounterOrder(rid, CounterOrderRequest(listOf(CounterOrderItemRequest(dal.id, 2)), "T1", "Dine-In", guest))
        }
        // Opened after both orders exist, so its first load brings in the T1 order from the
        // server.
        val vm = tables(rid)
        TestBackend.awaitUntil("order at T1") { vm.uiState.value.activeOrders["T1"] != null }
        val order = vm.uiState.value.activeOrders.getValue("T1")
        // The settle part of the table's dialog: the balance by the order's phone, then Redeem max and Apply.
        val phone = mutableStateOf(order.order.customerPhone!!)
        val balance = mutableStateOf<LoyaltyBalance?>(runBlocking { api.getLoyaltyBalance(rid, phone.value, null) })
        assertEquals(30, balance.value!!.currentPoints)
        val rules = mutableStateOf<LoyaltyConfig?>(balance.value!!.rules)
        val points = mutableStateOf("")
        val error = mutableStateOf<String?>(null)
        // With 30 points available and a cap of 10% of 200, which is 20 currency units, or 20
        // points at one unit per point, Redeem max fills in 20.
        RedeemMaxPointsAction(order, rules, balance, points, error)()
        assertEquals("20", points.value)
        // Raising the minimum to 25, above the 20 points that may be used, makes Redeem max report
        // the minimum instead of filling in points.
        rules.value = rules.value!!.copy(minPointsToRedeem = 25)
        RedeemMaxPointsAction(order, rules, balance, mutableStateOf(""), error)()
        assertEquals("Minimum points to redeem is 25", error.value)
        error.value = null

        val total = mutableStateOf(order.order.totalAmount)
        val discount = mutableStateOf(0.0)
        val redeemed = mutableStateOf(0)
        // Passing runBlocking's own scope means any coroutine the action starts there finishes
        // before runBlocking returns and the asserts read the states.
        runBlocking { ApplyLoyaltyPointsAction(this, api, rid, order, mutableStateOf(false), error, points, total, discount, redeemed, phone, balance)() }
        assertEquals(null, error.value)
        // The total 200 minus 20 points at 1.00 each gives 180, a discount of 20, and the balance
        // drops from 30 to 10.
        assertEquals(listOf(180.0, 20.0), listOf(total.value, discount.value))
        assertEquals(20, redeemed.value)
        assertEquals(10, balance.value!!.currentPoints)

        vm.settleTableBill("T1", "CARD")
        TestBackend.awaitUntil("settled") { runBlocking { api.getChefOrders(rid, "all") }.single { it.tableIdentifier == "T1" }.isPaid }
        // The server's total of 180.00 shows that the redemption reached the server along with the
        // settlement.
        assertEquals("180.00", runBlocking { api.getChefOrders(rid, "all") }.single { it.tableIdentifier == "T1" }.totalAmount)
    }

    // A table with one Dal ordered at T1, and T2 free.
    private fun orderAtT1(rid: String, vm: TablesViewModel): OrderWithItems {
        vm.addTable("T1"); vm.addTable("T2")
        TestBackend.awaitUntil("two synced tables") { !vm.uiState.value.isLoading && vm.uiState.value.tables.count { !it.id.startsWith("temp_") } == 2 }
        runBlocking {
            val dal = api.createMenuItem(rid, api.createCategory(rid, CreateCategoryRequest("Mains")).id, CreateMenuItemRequest(name = "Dal", price = "100"))
            // A counter order at T1 with no guest phone, which the refresh below has to pick up
            // from the server.
            api.createCounterOrder(rid, CounterOrderRequest(listOf(CounterOrderItemRequest(dal.id, 1)), "T1", "Dine-In", null))
        }
        vm.refreshTables()
        TestBackend.awaitUntil("order at T1") { !vm.uiState.value.isLoading && vm.uiState.value.activeOrders["T1"] != null }
        return vm.uiState.value.activeOrders.getValue("T1")
    }

    @Test
    fun orderIsTransferredToAnotherTable() {
        TestBackend.signIn("+919800001112") // an owner of its own: the free plan holds three restaurants
        val rid = newRestaurant("Move Cafe")
        val vm = tables(rid)
        val order = orderAtT1(rid, vm)
        val (t1, t2) = listOf("T1", "T2").map { n -> vm.uiState.value.tables.first { it.name == n } }
        // Moves the order by its id from the T1 table to the T2 table.
        vm.transferTable(order.order.id, t1, t2)
        // The "active" filter should still hold exactly this one order, now under T2.
        TestBackend.awaitUntil("moved on the server") { runBlocking { api.getChefOrders(rid, "active") }.single().tableIdentifier == "T2" }
        // Reopened: the server's orders and tables now put the order at T2 and leave T1 free.
        val reopened = tables(rid)
        TestBackend.awaitUntil("kept at T2") {
            val state = reopened.uiState.value
            !state.isLoading && state.activeOrders["T2"]?.order?.id == order.order.id && state.activeOrders["T1"] == null &&
                state.tables.first { it.name == "T2" }.isOccupied && !state.tables.first { it.name == "T1" }.isOccupied
        }
    }

    @Test
    fun billSettledOfflineIsConfirmedOnTheNextSync() {
        TestBackend.signIn("+919800001113")
        val rid = newRestaurant("Offline Cafe")
        val vm = tables(rid)
        orderAtT1(rid, vm)
        TestBackend.withBackendStopped {
            vm.settleTableBill("T1", "CARD")
            // Only the local state is expected to change while the backend is down.
            TestBackend.awaitUntil("settled locally") { vm.uiState.value.activeOrders["T1"] == null }
        }
        // Nothing reached the server during the outage, so no order is paid yet.
        assertTrue(runBlocking { api.getChefOrders(rid, "all") }.none { it.isPaid })
        // Replays the queued settlement, and once this returns the server must already show the
        // order as paid.
        runBlocking { koin.get<BackgroundSyncScheduler>().syncPendingMutations() }
        assertTrue(runBlocking { api.getChefOrders(rid, "all") }.single().isPaid)
    }

    @Test
    fun tablesAddedOfflineReachTheServerOnTheNextSyncUnlessDeletedFirst() {
        TestBackend.signIn("+919800001114")
        val rid = newRestaurant("Queue Cafe")
        val vm = tables(rid)
        TestBackend.withBackendStopped {
            // The double quotes in the first name have to survive being queued and sent later.
            for ((count, name) in listOf("Bar \"A\"", "T9").withIndex()) {
                vm.addTable(name)
                // Each added table shows up at once in the local list, with nothing from the
                // server.
                TestBackend.awaitUntil("$name kept locally") { vm.uiState.value.tables.size == count + 1 }
            }
            // T9 is deleted before it was ever sent, so the sync must send neither its add nor its
            // delete.
            vm.deleteTable(vm.uiState.value.tables.first { it.name == "T9" })
            TestBackend.awaitUntil("T9 deleted") { vm.uiState.value.tables.size == 1 }
        }
        runBlocking { koin.get<BackgroundSyncScheduler>().syncPendingMutations() }
        assertEquals(listOf("Bar \"A\""), runBlocking { api.getTables(rid) }.map { it.name })
        // After the sync, the local row for Bar "A" is expected to carry a server id instead of a
        // "temp_" one.
        TestBackend.awaitUntil("synced") { vm.uiState.value.tables.map { it.name to it.id.startsWith("temp_") } == listOf("Bar \"A\"" to false) }
    }

    @Test
    fun tableOrdersTakenOfflineGoOnWithTheDaysTokens() {
        TestBackend.signIn("+919800001115")
        val rid = newRestaurant("Token Cafe")
        val vm = tables(rid)
        vm.addTable("T1"); vm.addTable("T2")
        TestBackend.awaitUntil("two synced tables") { !vm.uiState.value.isLoading && vm.uiState.value.tables.count { !it.id.startsWith("temp_") } == 2 }
        val dal = runBlocking { api.createMenuItem(rid, api.createCategory(rid, CreateCategoryRequest("Mains")).id, CreateMenuItemRequest(name = "Dal", price = "100")) }
        // Today's tokens had wrapped after 200 back to 1.
        val today = java.time.LocalDate.now(java.time.ZoneOffset.UTC)
        val orders = koin.get<OrderDao>()
        runBlocking {
            // Token 200 is inserted first and token 1 a second later. The newer token 1 is the one
            // the offline tokens must follow, rather than the higher 200.
            orders.insertOrder(OrderEntity("w1", 200, 10.0, true, true, "Counter", "Completed", null, "${today}T00:00:01Z", rid))
            orders.insertOrder(OrderEntity("w2", 1, 10.0, true, true, "Counter", "Completed", null, "${today}T00:00:02Z", rid))
        }
        TestBackend.withBackendStopped {
            // Sorted by name, so T1 is expected to take token 2 and T2 token 3.
            for (table in vm.uiState.value.tables.sortedBy { it.name }) {
                val order = tableOrder(rid, table)
                order.addToCart(dal)
                var done = false
                order.submitOrder { done = true }
                TestBackend.awaitUntil("kept offline") { done }
            }
        }
        val tokens = runBlocking { listOf("T1", "T2").map { orders.getActiveOrderForTable(rid, it)?.order?.tokenNumber } }
        assertEquals(listOf(2, 3), tokens)
    }

    @Test
    fun billSplitsEvenlyOrByItems() {
        val order = OrderWithItems(
            OrderEntity("o", 1, 330.0, false, false, "Dine-In", "Pending", "T1", "2026-01-01", "r"),
            listOf(OrderItemEntity(1, "o", "Dal", 2, 100.0), OrderItemEntity(2, "o", "Rice", 2, 50.0), OrderItemEntity(3, "o", "Naan", 1, 30.0))
        )
        // 330 split between 2 is 165, and between 3 it is 110.
        assertEquals(165.0, splitEqually(order.order.totalAmount, 2))
        assertEquals(110.0, splitEqually(order.order.totalAmount, 3))
        // Items are picked by id: Rice is 2×50 = 100 and Naan is 30, so together they come to 130.
        assertEquals(130.0, selectedItemsTotal(order, setOf(2, 3)))
    }

    @Test
    fun guestLinkIsSavedAsAQrPdf() {
        val rid = newRestaurant("Qr Cafe")
        val vm = tables(rid)
        vm.addTable("T1")
        TestBackend.awaitUntil("table") { vm.uiState.value.tables.any { it.name == "T1" && !it.id.startsWith("temp_") } }
        val t1 = vm.uiState.value.tables.first { it.name == "T1" }
        // The guest link ends with the restaurant id and the table's uniqueIdentifier.
        assertTrue(vm.getTableUrlPublic(t1).endsWith("/guest/restaurant/$rid/table/${t1.uniqueIdentifier}"))
        val locale = Locale.getDefault()
        // The German locale writes decimals with a comma, so any number formatted with the default
        // locale would show up in the PDF.
        Locale.setDefault(Locale.GERMANY)
        // The finally block puts the default locale back even if the download throws, so later
        // tests aren't affected.
        val pdf = try { vm.downloadTableQrPdf(t1) } finally { Locale.setDefault(locale) }
        // ISO-8859-1 maps every byte to one character, so the PDF can be read as text, binary
        // parts included.
        val text = pdf.readText(Charsets.ISO_8859_1)
        // Checks the PDF header, the text operator that draws the table label, and the closing
        // %%EOF marker.
        assertTrue(text.startsWith("%PDF-1.4") && text.contains("(Table T1) Tj") && text.trimEnd().endsWith("%%EOF"))
        assertTrue(Regex("""\d,\d""").find(text) == null, "PDF numbers use a point in any locale")
    }
}
