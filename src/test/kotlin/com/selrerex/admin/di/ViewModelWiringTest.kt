/*
 * Resolves every view model the screens use, along with DesktopSyncWorker and
 * BackgroundSyncScheduler, from TestBackend's container. Resolution fails at get if a definition
 * or any dependency it needs is missing. Per-restaurant view models are given the restaurant id,
 * and the table order view model is given the id and a table, as the screens pass them.
 */
package com.selrerex.admin.di

import com.selrerex.admin.TestBackend
import com.selrerex.admin.data.local.db.entities.TableEntity
import com.selrerex.admin.data.sync.BackgroundSyncScheduler
import com.selrerex.admin.platform.DesktopSyncWorker
import com.selrerex.admin.ui.screens.tables.TableViewModel
import com.selrerex.admin.ui.viewmodels.*
import kotlin.reflect.KClass
import kotlin.test.Test
import kotlin.test.assertNotNull
import org.koin.core.parameter.parametersOf

/** Every view model the screens ask for resolves from the program's modules, with the parameters the screens pass. */
class ViewModelWiringTest {
    @Test
    fun everyViewModelResolvesFromTheProgramsModules() {
        val koin = TestBackend.koin
        val plain: List<KClass<*>> = listOf(
            DashboardViewModel::class, MyRestaurantsViewModel::class, AddRestaurantViewModel::class, UpiViewModel::class,
            StripeConnectViewModel::class, TeamViewModel::class, StaffAuthViewModel::class, OwnerAuthViewModel::class,
            ChefAuthViewModel::class, PrinterViewModel::class, CounterViewModel::class, GlobalNotificationViewModel::class,
            DesktopSyncWorker::class, BackgroundSyncScheduler::class,
        )
        // get by KClass throws if nothing is bound to that class, so each lookup is a check in
        // itself.
        plain.forEach { assertNotNull(koin.get<Any>(it)) }
        val perRestaurant: List<KClass<*>> = listOf(
            StaffViewModel::class, RestaurantDashboardViewModel::class, CategoryViewModel::class, ReportsViewModel::class,
            TablesViewModel::class, ChefViewModel::class, TableViewModel::class, ReceiptSettingsViewModel::class,
            MenuBuilderViewModel::class, InventoryViewModel::class, MenuScannerViewModel::class, CashRegisterViewModel::class,
        )
        // No restaurant with this id is created first, so constructing these view models must not
        // depend on one existing.
        perRestaurant.forEach { assertNotNull(koin.get<Any>(it, null) { parametersOf("wiring-r1") }) }
        val table = TableEntity("wiring-t1", "T1", "wiring-r1", "u-1")
        // TableOrderViewModel takes two parameters, the restaurant id followed by the table.
        assertNotNull(koin.get<TableOrderViewModel> { parametersOf("wiring-r1", table) })
    }
}
