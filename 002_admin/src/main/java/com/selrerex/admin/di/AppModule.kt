package com.selrerex.admin.di

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import com.selrerex.admin.data.local.db.AppDatabase
import com.selrerex.admin.data.local.db.dao.DraftCartDao
import com.selrerex.admin.data.local.db.dao.MenuDao
import com.selrerex.admin.data.local.db.dao.OfflineMutationDao
import com.selrerex.admin.data.local.db.dao.OrderDao
import com.selrerex.admin.data.local.db.dao.ReceiptConfigDao
import com.selrerex.admin.data.local.db.dao.RestaurantDao
import com.selrerex.admin.data.local.db.dao.TableDao
import com.selrerex.admin.data.repository.CashRegisterRepository
import com.selrerex.admin.data.repository.ExpenseRepository
import com.selrerex.admin.data.repository.MenuRepository
import com.selrerex.admin.data.repository.OrderRepository
import com.selrerex.admin.data.repository.ReceiptConfigRepository
import com.selrerex.admin.data.repository.RestaurantRepository
import com.selrerex.admin.data.repository.StaffRepository
import com.selrerex.admin.data.repository.TableRepository
import com.selrerex.admin.data.sync.BackgroundSyncScheduler
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.OrderWebSocketClient
import com.selrerex.admin.ui.screens.tables.TableViewModel
import com.selrerex.admin.ui.viewmodels.AddRestaurantViewModel
import com.selrerex.admin.ui.viewmodels.CashRegisterViewModel
import com.selrerex.admin.ui.viewmodels.CategoryViewModel
import com.selrerex.admin.ui.viewmodels.ChefAuthViewModel
import com.selrerex.admin.ui.viewmodels.ChefViewModel
import com.selrerex.admin.ui.viewmodels.CounterViewModel
import com.selrerex.admin.ui.viewmodels.DashboardViewModel
import com.selrerex.admin.ui.viewmodels.GlobalNotificationViewModel
import com.selrerex.admin.ui.viewmodels.InventoryViewModel
import com.selrerex.admin.ui.viewmodels.MenuBuilderViewModel
import com.selrerex.admin.ui.viewmodels.MenuScannerViewModel
import com.selrerex.admin.ui.viewmodels.MyRestaurantsViewModel
import com.selrerex.admin.ui.viewmodels.OwnerAuthViewModel
import com.selrerex.admin.ui.viewmodels.PrinterViewModel
import com.selrerex.admin.ui.viewmodels.ReceiptSettingsViewModel
import com.selrerex.admin.ui.viewmodels.ReportsViewModel
import com.selrerex.admin.ui.viewmodels.RestaurantDashboardViewModel
import com.selrerex.admin.ui.viewmodels.StaffAuthViewModel
import com.selrerex.admin.ui.viewmodels.StaffViewModel
import com.selrerex.admin.ui.viewmodels.StripeConnectViewModel
import com.selrerex.admin.ui.viewmodels.TableOrderViewModel
import com.selrerex.admin.ui.viewmodels.TablesViewModel
import com.selrerex.admin.ui.viewmodels.TeamViewModel
import com.selrerex.admin.ui.viewmodels.UpiViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * No-op migration so Room can open an existing version-25 database at version 26 by following a
 * declared path, leaving the stored data as it is.
 */
val MIGRATION_25_26: Migration = object : Migration(25, 26) {
    override fun migrate(connection: SQLiteConnection) {
        // Nothing to migrate between these versions.
    }
}

/** Koin module with the shared singletons and factories. */
val sharedModule = module {
    // ── Singletons ────────────────────────────────────────────────────────────
    single<SelreRexApiClient> { SelreRexApiClient() }
    // A single is created once per Koin container, lazily on first resolve, and then shared by
    // every caller, so this client's state is seen app-wide.
    // WebSocket client for real-time order updates
    single { OrderWebSocketClient(get(), get()) }

    // ── Local DAOs ───────────────────────────────────────────────────────────
    single<AppDatabase>(definition = AppDatabaseFactory)

    // The HttpClient of the single SelreRexApiClient, shared with whoever asks for one.
    single { get<SelreRexApiClient>().client }

    singleOf(::FloorPlanCacheManager)

    // DAOs are singles, so every repository resolving a DAO type gets the same instance.
    // Declaration order does not matter here, since Koin resolves definitions by type.
    single<OrderDao>(definition = OrderDaoFactory)
    single<MenuDao>(definition = MenuDaoDefinition)
    single<RestaurantDao>(definition = RestaurantDaoDefinition)
    single<TableDao>(definition = TableDaoDefinition)
    single<ReceiptConfigDao>(definition = ReceiptConfigDaoDefinition)
    single<OfflineMutationDao>(definition = OfflineMutationDaoDefinition)
    // The DAO comes from the single AppDatabase, so every draft-cart access shares one database
    // instance.
    single<DraftCartDao> { get<AppDatabase>().draftCartDao() }

    // Repositories are factories: every get() builds a new instance, so fields held in a
    // repository are not shared between callers. State that must be shared belongs in the singles
    // above.
    factory { RestaurantRepository(get(), get(), get()) }
    // Callers must supply restaurantId through parametersOf; each injection builds a new
    // repository bound to that id.
    factory { (restaurantId: String) ->
        MenuRepository(
            menuDao = get(),
            restaurantId = restaurantId,
            apiClient = get(),
        )
    }
    // Same rule as MenuRepository: restaurantId must be passed in parameters.
    factory { (restaurantId: String) -> OrderRepository(get(), restaurantId, get()) }
    factory { TableRepository(get(), get(), get()) }

    // ── Background sync ──────────────────────────────────────────────────────
    single { BackgroundSyncScheduler(get(), get(), get(), get()) }

    // Sends the offline counter orders; BackgroundSyncScheduler runs it on each pass.
    single { OrderSyncEngine(get(), get()) }

    // Staff management
    factory { StaffRepository(get()) }

    // Cash register
    factory { CashRegisterRepository(get(), get<AppDatabase>().cashRegisterDao()) }

    // Expense repository
    factory { ExpenseRepository(get()) }

    // Receipt config
    factory { ReceiptConfigRepository(get(), get()) }

    singleOf(::CrdtMergeUtil)

    // CloudKitchen settings
    singleOf(::CloudKitchenSettingsManager)

    // ViewModels built through their di definitions
    factory(definition = DashboardViewModelDefinition())
    // Each definition resolves its constructor parameters with get(). If a parameter type has no
    // definition in a loaded module, resolving that ViewModel fails at runtime, not at start-up.
    factory(definition = MyRestaurantsViewModelDefinition())
    factory(definition = AddRestaurantViewModelDefinition())
    includes(
        upiViewModelFactory, stripeConnectViewModelFactory, teamViewModelFactory,
        staffAuthViewModelFactory, ownerAuthViewModelFactory, chefAuthViewModelFactory,
    )
    factory(definition = PrinterViewModelDefinition())

    // As factories, each injection yields a fresh ViewModel, so two screens never share one
    // instance. Those that serve one restaurant take its id as the injection parameter.
    factory(definition = CounterViewModelFactory)
    factory(definition = GlobalNotificationViewModelFactory)
    factory(definition = StaffViewModelFactory)
    factory(definition = RestaurantDashboardViewModelFactory)
    factory(definition = CategoryViewModelFactory)
    factory(definition = ReportsViewModelFactory)
    factory(definition = TablesViewModelFactory)
    factory(definition = TableOrderViewModelFactory)
    factory(definition = ChefViewModelFactory)
    factory(definition = TableViewModelFactory)
    factory(definition = ReceiptSettingsViewModelFactory)
    factory(definition = MenuBuilderViewModelFactory)
    factory(definition = InventoryViewModelDefinition)
    factory(definition = MenuScannerViewModelDefinition)
    factory(definition = CashRegisterViewModelDefinition)
}
