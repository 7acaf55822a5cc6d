package com.selrerex.admin.di

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import com.selrerex.admin.data.local.db.AppDatabase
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

val sharedModule = module {
    single { SelreRexApiClient() }

    // WebSocket client for real-time order updates
    single { OrderWebSocketClient(get(), get()) }

    singleOf(::createAppDatabase)

    single { createHttpClient() }

    singleOf(::FloorPlanCacheManager)

    // The DAO comes from the single AppDatabase, so every draft-cart access shares one database
    // instance.
    single { get<AppDatabase>().draftCartDao() }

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

    single { BackgroundSyncScheduler(get(), get(), get()) }

    // Staff management
    factory { StaffRepository(get()) }

    // Cash register
    factory { CashRegisterRepository(get(), get<AppDatabase>().cashRegisterDao()) }

    // Expense repository
    factory { ExpenseRepository(get()) }

    // Receipt config
    factory { ReceiptConfigRepository(get(), get()) }

    single { OrderSyncEngine(get(), get(), get(), get(), get(), get()) }

    singleOf(::CrdtMergeUtil)

    // CloudKitchen settings
    singleOf(::CloudKitchenSettingsManager)
}
