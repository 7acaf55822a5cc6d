/*
 * Exercises the Room database in three ways. Tests use the shared database from TestBackend's Koin
 * for DAO round trips. A separate file opened through the program's own builder carries the
 * migration from version 39 to 40. The counter's offline order queue is drained by
 * BackgroundSyncScheduler once the backend runs again. openWithProgramBuilder runs
 * platformModule's builder definition with user.home pointed at a temporary directory and builds
 * the database through AppDatabaseFactory in a throwaway Koin application. Because db is shared,
 * lookups pick their own ids or use any and none rather than expecting empty tables.
 */
package com.selrerex.admin.data

import androidx.lifecycle.viewModelScope
import androidx.room.RoomDatabase
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import androidx.sqlite.execSQL
import com.selrerex.admin.TestBackend
import com.selrerex.admin.data.local.db.AppDatabase
import com.selrerex.admin.data.local.db.dao.OrderDao
import com.selrerex.admin.data.local.db.entities.CashRegisterSessionEntity
import com.selrerex.admin.data.local.db.entities.CategoryEntity
import com.selrerex.admin.data.local.db.entities.MenuItemEntity
import com.selrerex.admin.data.local.db.entities.OfflineMutationEntity
import com.selrerex.admin.data.local.db.entities.OrderEntity
import com.selrerex.admin.data.local.db.entities.OrderItemEntity
import com.selrerex.admin.data.local.db.entities.OrderWithItems
import com.selrerex.admin.data.local.db.entities.RestaurantEntity
import com.selrerex.admin.data.local.db.entities.TableEntity
import com.selrerex.admin.data.sync.BackgroundSyncScheduler
import com.selrerex.admin.di.AppDatabaseFactory
import com.selrerex.admin.di.platformModule
import com.selrerex.admin.network.CreateCategoryRequest
import com.selrerex.admin.network.CreateMenuItemRequest
import com.selrerex.admin.ui.utils.DateTimeUtils
import com.selrerex.admin.ui.viewmodels.CounterViewModel
import com.selrerex.stub.S
import java.io.File
import java.nio.file.Files
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.parameter.emptyParametersHolder
import org.koin.dsl.koinApplication
import org.koin.dsl.module

class DatabaseTest {
    private val db = TestBackend.koin.get<AppDatabase>()

    /**
     * A database opened through the program's own builder (platformModule's definition) and
     * AppDatabaseFactory, with the user's home at [home]. The definition is run afresh: Koin keeps a
     * module's singletons in the module itself, so platformModule's own single is the test home's.
     */
    @Suppress("UNCHECKED_CAST")
    private fun openWithProgramBuilder(home: File): AppDatabase {
        // Picks the mapping whose primary type is RoomDatabase.Builder and takes its raw
        // definition lambda, so it can be called directly instead of through the module's
        // singleton.
        val definition = platformModule.mappings.values
            .first { it.beanDefinition.primaryType == RoomDatabase.Builder::class }.beanDefinition.definition
        // user.home is swapped before the definition runs, because the builder it returns puts the
        // file under that directory, as the path used in the migration test shows.
        val saved = System.getProperty("user.home")
        System.setProperty("user.home", home.path)
        try {
            // The definition is called with the test Koin's root scope and no parameters; the cast
            // is unchecked because the generic type is erased.
            val builder = definition(TestBackend.koin.scopeRegistry.rootScope, emptyParametersHolder()) as RoomDatabase.Builder<AppDatabase>
            return koinApplication {
                // A separate Koin application that holds only this builder and AppDatabaseFactory,
                // so the result is a new database and not the shared one.
                modules(module { single { builder }; single<AppDatabase>(definition = AppDatabaseFactory) })
            }.koin.get<AppDatabase>()
        } finally {
            // Restored in finally, so a failing builder still leaves user.home as it was for the
            // rest of the run.
            System.setProperty("user.home", saved)
        }
    }

    @Test
    fun theWrittenDaosRoundTrip(): Unit = runBlocking {
        db.restaurantDao().insertRestaurants(listOf(RestaurantEntity("db-r1", "Dosa Hut", null, null, "INR", true, true, "+919800000401", "560001", null, null)))
        assertEquals("Dosa Hut", db.restaurantDao().getRestaurantById("db-r1")?.name)
        // Restaurants are found for a user through the phone stored in the entity.
        assertEquals(listOf("db-r1"), db.restaurantDao().getRestaurantsForUser("+919800000401").first().map { it.id })

        val table = TableEntity("db-t1", "T1", "db-r1", "u-1", posX = 12f, posY = 30f)
        db.tableDao().insertTable(table)
        // The table comes back equal to what was inserted, with its positions included.
        assertEquals(listOf(table), db.tableDao().getTables("db-r1").first())
        db.tableDao().deleteTable(table)
        assertTrue(db.tableDao().getTables("db-r1").first().isEmpty())

        val mutations = db.offlineMutationDao()
        // insertMutation returns the generated row id, which the checks below look for.
        val id = mutations.insertMutation(OfflineMutationEntity(entityType = "table", action = "create", payloadJson = "{}", timestamp = 1L))
        assertTrue(mutations.getAllMutations().any { it.id == id && it.entityType == "table" })
        mutations.deleteMutation(id)
        assertTrue(mutations.getAllMutations().none { it.id == id })

        val session = CashRegisterSessionEntity(7L, "db-r1", null, "Asha", null, null, "2026-12-01T09:00:00", null, 1000.0, 1150.0, 1150.0, "OPEN", null)
        db.cashRegisterDao().insertSession(session)
        // getOpenSession returns the OPEN session for the restaurant unchanged.
        assertEquals(session, db.cashRegisterDao().getOpenSession("db-r1"))

        db.menuDao().insertCategories(listOf(CategoryEntity("db-c1", "db-r1", "Starters", true)))
        db.menuDao().insertMenuItems(listOf(MenuItemEntity("db-i1", "db-c1", "Samosa", null, null, "40", null, true, null, null, null)))
        // getMenu returns the categories of every restaurant, so the test picks its own category
        // by id.
        val menu = db.menuDao().getMenu().first().first { it.category.id == "db-c1" }
        assertEquals(listOf("Samosa"), menu.menuItems.map { it.name })

        val order = OrderEntity("db-o1", 1, 120.0, true, true, "Counter", "Completed", null, "2026-12-01T10:15:00", "db-r1", notes = "no onion")
        db.orderDao().insertOrdersWithItems(listOf(OrderWithItems(order, listOf(OrderItemEntity(1, "db-o1", "Samosa", 3, 40.0, "db-i1")))))
        // The restaurant has one row for that day, totalling 120.0, which matches the order's
        // totalAmount and also 3 × 40 for its single line.
        val day = db.orderDao().getDailySalesTrend("db-r1", "2026-12-01").first().single()
        assertEquals(120.0, day.totalSales)

        // A table holding an unpaid finished order and a new one gets the new one back.
        val finished = OrderEntity("db-o2", 2, 50.0, false, true, "table_order", "Completed", "T9", "2026-12-01T11:00:00", "db-r1")
        db.orderDao().insertOrder(finished)
        db.orderDao().insertOrder(finished.copy(id = "db-o3", isCompleted = false, status = "Pending", createdAt = "2026-12-01T12:00:00"))
        // Table T9's active order is the pending one, even though an unpaid completed order sits
        // on the same table.
        assertEquals("db-o3", db.orderDao().getActiveOrderForTable("db-r1", "T9")?.order?.id)
    }

    @Test
    fun aVersion39FileMigratesTo40(): Unit = runBlocking {
        // A new temporary directory, so no earlier file is found there.
        val home = Files.createTempDirectory("db39").toFile()
        // Running one query makes Room create the file at the current version before it is closed.
        openWithProgramBuilder(home).also { it.restaurantDao().getRestaurantById("x") }.close()
        // Turn the new file back into version 39: MIGRATION_39_40 added orders.notes.
        val file = File(home, "SelreRexAdminData/selrerex.db")
        // The bundled driver opens the file outside Room, so the schema can be edited directly.
        BundledSQLiteDriver().open(file.path).apply {
            execSQL("ALTER TABLE orders DROP COLUMN notes")
            // With user_version at 39, Room sees an older file on the next open and runs the
            // migration.
            execSQL("PRAGMA user_version = 39")
            close()
        }
        val migrated = openWithProgramBuilder(home)
        val order = OrderEntity("m-o1", 2, 50.0, false, false, "Counter", "Pending", null, "2026-12-02T11:00:00", "m-r1", notes = "kept")
        migrated.orderDao().insertOrder(order)
        // Reading "kept" back shows that the migration restored the notes column.
        assertEquals("kept", migrated.orderDao().getAllActiveOrdersFlow("m-r1").first().single().order.notes)
        migrated.close()
        home.deleteRecursively()
    }

    @Test
    fun aCounterOrderPlacedOfflineIsSentWhenTheBackendIsBack(): Unit = runBlocking {
        val api = TestBackend.signIn("+919800000402")
        val restaurant = api.createRestaurant("Offline Cafe", null, null, null, "560001", null, null, "IN", null, null, null)
        val category = api.createCategory(restaurant.id, CreateCategoryRequest("Tea"))
        // One item priced 15, so one cup comes to 15 and two cups to 30.
        val chai = api.createMenuItem(restaurant.id, category.id, CreateMenuItemRequest(name = "Chai", price = "15"))
        val counter = TestBackend.koin.get<CounterViewModel>()
        val orderDao = TestBackend.koin.get<OrderDao>()

        // Today's tokens had wrapped after 200 back to 1, so the offline ones go on from 1.
        val today = DateTimeUtils.getTodayDateString()
        val wrapped = OrderEntity("db-w1", 200, 10.0, true, true, "Counter", "Completed", null, "${today}T00:00:01", restaurant.id)
        orderDao.insertOrder(wrapped)
        // This is the later row by createdAt, so the offline tokens asserted below are 2 and 3
        // rather than 201.
        orderDao.insertOrder(wrapped.copy(id = "db-w2", tokenNumber = 1, createdAt = "${today}T00:00:02"))

        // While the backend is stopped, each order must still report success through its callback.
        TestBackend.withBackendStopped {
            for (cups in 1..2) {
                // The first pass adds one chai and the second adds two, so the queued totals are
                // 15 and 30.
                repeat(cups) { counter.addToCart(chai) }
                var placed: Boolean? = null
                counter.placeOrderAndPrint(restaurant) { ok, _ -> placed = ok }
                // placed is set only inside the callback, so the loop waits for it before checking
                // the result.
                TestBackend.awaitUntil("the order kept offline") { placed != null }
                assertEquals(true, placed)
            }
            // Waits until both orders are in the unsynced queue; runBlocking runs the suspending
            // DAO call inside the condition.
            TestBackend.awaitUntil("the offline queue") { runBlocking { orderDao.getUnsyncedOfflineOrders(restaurant.id).size == 2 } }
        }
        assertEquals(listOf(2, 3), orderDao.getUnsyncedOfflineOrders(restaurant.id).map { it.order.tokenNumber })
        // JSON string values print with their quotes, hence the trim; no order for this restaurant
        // has reached S.orders while the backend was stopped.
        assertTrue(S.orders.values.none { it["_r"].toString().trim('"') == restaurant.id })

        // The sync is run directly instead of waiting for a schedule.
        TestBackend.koin.get<BackgroundSyncScheduler>().syncPendingMutations()
        val sent = S.orders.values.filter { it["_r"].toString().trim('"') == restaurant.id }
        // Sorted, because the test does not depend on the order in which the two arrive; totals
        // arrive as two-decimal strings.
        assertEquals(listOf("15.00", "30.00"), sent.map { it["total_amount"].toString().trim('"') }.sorted())
        // Orders that were sent leave the unsynced queue.
        assertTrue(orderDao.getUnsyncedOfflineOrders(restaurant.id).isEmpty())
        // Placing the orders left every cart empty.
        assertNull(counter.uiState.value.carts.firstOrNull { it.items.isNotEmpty() })
        // The view model came from Koin, not from a lifecycle owner, so its scope is cancelled
        // here to stop its coroutines.
        counter.viewModelScope.cancel()
    }
}
