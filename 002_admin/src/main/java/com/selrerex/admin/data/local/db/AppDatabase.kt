package com.selrerex.admin.data.local.db

import androidx.room.ConstructedBy
import androidx.room.Database
import androidx.room.RoomDatabase
import com.selrerex.admin.data.local.db.dao.CashRegisterDao
import com.selrerex.admin.data.local.db.dao.DraftCartDao
import com.selrerex.admin.data.local.db.dao.MenuDao
import com.selrerex.admin.data.local.db.dao.OfflineMutationDao
import com.selrerex.admin.data.local.db.dao.OrderDao
import com.selrerex.admin.data.local.db.dao.ReceiptConfigDao
import com.selrerex.admin.data.local.db.dao.RestaurantDao
import com.selrerex.admin.data.local.db.dao.TableDao
import com.selrerex.admin.data.local.db.entities.CashRegisterSessionEntity
import com.selrerex.admin.data.local.db.entities.CashTransactionEntity
import com.selrerex.admin.data.local.db.entities.CategoryEntity
import com.selrerex.admin.data.local.db.entities.DraftCartEntity
import com.selrerex.admin.data.local.db.entities.MenuItemEntity
import com.selrerex.admin.data.local.db.entities.OfflineMutationEntity
import com.selrerex.admin.data.local.db.entities.OfflineOrderEntity
import com.selrerex.admin.data.local.db.entities.OfflineOrderItemEntity
import com.selrerex.admin.data.local.db.entities.OrderEntity
import com.selrerex.admin.data.local.db.entities.OrderItemEntity
import com.selrerex.admin.data.local.db.entities.ReceiptConfigEntity
import com.selrerex.admin.data.local.db.entities.RestaurantEntity
import com.selrerex.admin.data.local.db.entities.TableEntity

/**
 * Any change to these entities or their columns needs the version raised. With exportSchema false,
 * no schema file is written to compare against.
 */
@Database(
    entities = [
        CategoryEntity::class, MenuItemEntity::class, OrderEntity::class,
        OrderItemEntity::class, TableEntity::class, RestaurantEntity::class,
        OfflineOrderEntity::class, OfflineOrderItemEntity::class,
        ReceiptConfigEntity::class, OfflineMutationEntity::class,
        DraftCartEntity::class, CashRegisterSessionEntity::class, CashTransactionEntity::class
    ],
    version = 40,
    exportSchema = false
)
/**
 * Room needs this constructor to build the database on non-Android targets.
 */
@ConstructedBy(AppDatabaseConstructor::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun menuDao(): MenuDao
    abstract fun orderDao(): OrderDao
    abstract fun tableDao(): TableDao
    abstract fun restaurantDao(): RestaurantDao
    abstract fun receiptConfigDao(): ReceiptConfigDao
    abstract fun offlineMutationDao(): OfflineMutationDao
    abstract fun draftCartDao(): DraftCartDao
    abstract fun cashRegisterDao(): CashRegisterDao

    /**
     * Each table is cleared by its own call, not in one transaction. If a call fails, the tables
     * before it stay empty and the later ones keep their rows. Queued offline mutations, offline
     * orders, draft carts and cash sessions are wiped as well, so anything not yet synced is lost.
     */
    suspend fun clearAllCachedTables() {
        restaurantDao().clearAllRestaurants()
        menuDao().clearCategories()
        menuDao().clearMenuItems()
        orderDao().clearAllOrders()
        orderDao().clearAllOrderItems()
        orderDao().clearAllOfflineOrders()
        orderDao().clearAllOfflineOrderItems()
        tableDao().clearAllTables()
        receiptConfigDao().clearAllConfigs()
        offlineMutationDao().clearAllMutations()
        draftCartDao().clearAllCarts()
        cashRegisterDao().clearAllSessions()
        cashRegisterDao().clearAllTransactions()
    }
}
