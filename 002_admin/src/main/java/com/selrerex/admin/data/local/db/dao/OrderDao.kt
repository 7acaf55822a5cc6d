/*
 * Room access for restaurant orders, kept in two sets of tables: orders with order_items, and
 * offline_orders with offline_order_items that are waiting to be sent. Flow queries emit again
 * whenever Room sees a queried table change, so screens can follow pending, completed and unpaid
 * orders live, while suspend queries return one snapshot. Writes use REPLACE, so a row whose
 * primary key already exists is overwritten. syncActiveOrders deletes and then inserts inside one
 * transaction. The sales queries group orders by date and hour text cut from createdAt, so
 * createdAt must keep the date in characters 1–10 and the hour in 12–13.
 */
package com.selrerex.admin.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.selrerex.admin.data.local.db.entities.OfflineOrderEntity
import com.selrerex.admin.data.local.db.entities.OfflineOrderItemEntity
import com.selrerex.admin.data.local.db.entities.OfflineOrderWithItems
import com.selrerex.admin.data.local.db.entities.OrderEntity
import com.selrerex.admin.data.local.db.entities.OrderItemEntity
import com.selrerex.admin.data.local.db.entities.OrderWithItems

import kotlinx.coroutines.flow.Flow

@Dao
interface OrderDao {

    @Transaction
    @Query("""
        SELECT * FROM orders
        WHERE restaurantId = :restaurantId AND isCompleted = 0
        ORDER BY createdAt DESC
    """)
    fun getPendingOrdersFlow(restaurantId: String): Flow<List<OrderWithItems>>

    @Transaction
    @Query("""
        SELECT * FROM orders
        WHERE restaurantId = :restaurantId AND isCompleted = 1
        ORDER BY createdAt DESC
    """)
    fun getCompletedOrdersFlow(restaurantId: String): Flow<List<OrderWithItems>>

    /**
     * Filters on isPaid rather than isCompleted, so an order that is completed but unpaid still
     * counts as active. There is no ORDER BY, so row order is not fixed.
     */
    @Transaction
    @Query("SELECT * FROM orders WHERE restaurantId = :restaurantId AND isPaid = 0")
    fun getAllActiveOrdersFlow(restaurantId: String): Flow<List<OrderWithItems>>


    /**
     * LIMIT 1 keeps only the newest unpaid order for the table. The result is null when the table
     * has none, and the Flow variant below emits null in that case too.
     */
    @Transaction
    @Query("SELECT * FROM orders WHERE restaurantId = :restaurantId AND tableIdentifier = :tableName AND isPaid = 0 ORDER BY createdAt DESC LIMIT 1")
    suspend fun getActiveOrderForTable(restaurantId: String, tableName: String): OrderWithItems?

    @Transaction
    @Query("SELECT * FROM orders WHERE restaurantId = :restaurantId AND tableIdentifier = :tableName AND isPaid = 0 ORDER BY createdAt DESC LIMIT 1")
    fun getActiveOrderForTableFlow(restaurantId: String, tableName: String): Flow<OrderWithItems?>

    /**
     * An order whose id already exists is replaced whole, not merged field by field.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrders(orders: List<OrderEntity>)
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrderItems(items: List<OrderItemEntity>)
    
    /**
     * Both inserts commit together or not at all. Orders go in first, then the items of every
     * order flattened into one list.
     */
    @Transaction
    suspend fun insertOrdersWithItems(orders: List<OrderWithItems>) {
        insertOrders(orders.map { it.order })
        insertOrderItems(orders.flatMap { it.items })
    }

    // Replaces the synced unpaid orders of a restaurant with fresh ones
    @Transaction
    suspend fun syncActiveOrders(
        restaurantId: String,
        orders: List<OrderEntity>,
        items: List<OrderItemEntity>
    ) {
        // Only synced unpaid rows are removed, so unsynced local orders and paid history survive
        // the refresh.
        deleteSyncedActiveOrders(restaurantId)
        insertOrders(orders)
        insertOrderItems(items)
    }


    /**
     * The token of the newest order, synced or offline, whose createdAt starts with datePrefix, so
     * a token cycle that wrapped back to 1 goes on from there. The result is null when the
     * restaurant has no order with a token for that prefix.
     */
    @Query("SELECT CAST(tokenNumber AS INTEGER) FROM (SELECT restaurantId, tokenNumber, createdAt FROM orders UNION ALL SELECT restaurantId, tokenNumber, createdAt FROM offline_orders) WHERE restaurantId = :restaurantId AND tokenNumber IS NOT NULL AND createdAt LIKE :datePrefix || '%' ORDER BY createdAt DESC LIMIT 1")
    suspend fun getLastTokenForDate(restaurantId: String, datePrefix: String): Int?

    @Query("SELECT billNumber FROM orders WHERE restaurantId = :restaurantId AND billNumber IS NOT NULL AND billNumber != '' ORDER BY createdAt DESC LIMIT 50")
    suspend fun getRecentBillNumbers(restaurantId: String): List<String>

    /**
     * Sorted by id rather than createdAt, unlike the synced bill-number query above. Both queries
     * cap the result at 50 non-empty numbers.
     */
    @Query("SELECT billNumber FROM offline_orders WHERE restaurantId = :restaurantId AND billNumber IS NOT NULL AND billNumber != '' ORDER BY id DESC LIMIT 50")
    suspend fun getRecentOfflineBillNumbers(restaurantId: String): List<String>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrder(order: OrderEntity)

    /**
     * Used by syncActiveOrders before it writes the fresh server set.
     */
    @Query("DELETE FROM orders WHERE restaurantId = :restaurantId AND isPaid = 0 AND isSynced = 1")
    suspend fun deleteSyncedActiveOrders(restaurantId: String)

    /**
     * Removes items only, and the order row itself stays.
     */
    @Query("DELETE FROM order_items WHERE orderId = :orderId")
    suspend fun deleteOrderItemsForOrder(orderId: String)

    // Offline Order handling
    @Transaction
    @Query("SELECT * FROM offline_orders WHERE restaurantId = :restaurantId")
    suspend fun getUnsyncedOfflineOrders(restaurantId: String): List<OfflineOrderWithItems>

    /**
     * Room expands the list into one placeholder per id.
     */
    @Query("DELETE FROM offline_orders WHERE id IN (:ids)")
    suspend fun deleteOfflineOrders(ids: List<String>)

    /**
     * The restaurants that have offline orders waiting to be sent.
     */
    @Query("SELECT DISTINCT restaurantId FROM offline_orders")
    suspend fun getOfflineOrderRestaurantIds(): List<String>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOfflineOrderWithItems(order: OfflineOrderEntity, items: List<OfflineOrderItemEntity>)

    /**
     * Takes the newest completed order for the table, paid or not. The result is null when the
     * table has none.
     */
    @Transaction
    @Query("""
        SELECT * FROM orders 
        WHERE restaurantId = :restaurantId AND tableIdentifier = :tableName AND isCompleted = 1 
        ORDER BY createdAt DESC LIMIT 1
    """)
    suspend fun getLatestCompletedOrderForTable(restaurantId: String, tableName: String): OrderWithItems?

    @Transaction
    @Query("""
        SELECT * FROM orders 
        WHERE restaurantId = :restaurantId AND tableIdentifier = :tableName AND isCompleted = 1 
        AND createdAt < :beforeTimestamp
        ORDER BY createdAt DESC LIMIT 1
    """)
    /**
     * beforeTimestamp is compared with createdAt as text, so it must use the same format for
     * less-than to follow time order. Passing a completed order's own createdAt returns the order
     * just before it.
     */
    suspend fun getPreviousOrderForTable(restaurantId: String, tableName: String, beforeTimestamp: String): OrderWithItems?

    // Sales / Metrics
    @Query("""
        SELECT substr(createdAt, 1, 10) as date, SUM(totalAmount) as totalSales 
        FROM orders 
        WHERE restaurantId = :restaurantId AND isCompleted = 1 AND isPaid = 1
        AND date >= :startDate
        GROUP BY date 
        ORDER BY date ASC
    """)
    /**
     * The day key is the first 10 characters of createdAt, and the WHERE clause reuses that alias.
     * Only orders that are both completed and paid count. Days without sales produce no row, not a
     * zero row.
     */
    fun getDailySalesTrend(restaurantId: String, startDate: String): kotlinx.coroutines.flow.Flow<List<DailySales>>

    /**
     * The hour is characters 12–13 cast to an integer, so a createdAt with hour "09" gives 9.
     * Unlike the daily trend, this query does not require isPaid. BETWEEN includes both end dates.
     */
    @Query("""
        SELECT CAST(substr(createdAt, 12, 2) AS INTEGER) as hour, SUM(totalAmount) as totalSales, COUNT(id) as totalOrders 
        FROM orders 
        WHERE restaurantId = :restaurantId AND isCompleted = 1
        AND substr(createdAt, 1, 10) BETWEEN :startDate AND :endDate
        GROUP BY hour 
        ORDER BY hour ASC
    """)
    fun getHourlySalesTrend(restaurantId: String, startDate: String, endDate: String): kotlinx.coroutines.flow.Flow<List<HourlySales>>

    /**
     * Revenue is quantity times price summed per line. Grouping by nameAtOrder means an item sold
     * under two names appears as two rows. The limit defaults to 10.
     */
    @Query("""
        SELECT nameAtOrder as name, SUM(quantity * price) as revenue, SUM(quantity) as totalQuantity
        FROM order_items 
        INNER JOIN orders ON order_items.orderId = orders.id
        WHERE orders.restaurantId = :restaurantId AND orders.isCompleted = 1
        AND substr(orders.createdAt, 1, 10) BETWEEN :startDate AND :endDate
        GROUP BY nameAtOrder 
        ORDER BY revenue DESC 
        LIMIT :limit
    """)
    fun getTopProductsByRevenue(restaurantId: String, startDate: String, endDate: String, limit: Int = 10): kotlinx.coroutines.flow.Flow<List<ProductSales>>

    /**
     * The inner joins drop items whose menu item or category is missing locally, so these totals
     * can fall below the product totals for the same range.
     */
    @Query("""
        SELECT c.name as categoryName, SUM(oi.quantity * oi.price) as revenue
        FROM order_items oi
        INNER JOIN orders o ON oi.orderId = o.id
        INNER JOIN menu_items m ON oi.menuItemId = m.id
        INNER JOIN categories c ON m.categoryId = c.id
        WHERE o.restaurantId = :restaurantId AND o.isCompleted = 1
        AND substr(o.createdAt, 1, 10) BETWEEN :startDate AND :endDate
        GROUP BY c.name
        ORDER BY revenue DESC
    """)
    fun getCategoryRevenueDistribution(restaurantId: String, startDate: String, endDate: String): kotlinx.coroutines.flow.Flow<List<CategorySales>>

    // Combines online and offline order items when ranking menu items
    @Query("""
        SELECT menuItemId FROM (
            SELECT menuItemId, SUM(quantity) as qty FROM order_items WHERE menuItemId IS NOT NULL AND menuItemId != '' GROUP BY menuItemId
            UNION ALL
            SELECT menuItemId, SUM(quantity) as qty FROM offline_order_items WHERE menuItemId IS NOT NULL AND menuItemId != '' GROUP BY menuItemId
        ) GROUP BY menuItemId ORDER BY SUM(qty) DESC LIMIT :limit
    """)
    /**
     * Each table is summed per menuItemId first, then the two sums are added together. An item
     * with 3 online and 2 offline units ranks with 5. There is no filter on restaurant, date or
     * completion.
     */
    suspend fun getMostOrderedMenuItemIds(limit: Int): List<String>

    /**
     * Each clear method empties one table, with no shared transaction across them.
     */
    @Query("DELETE FROM orders")
    suspend fun clearAllOrders()

    @Query("DELETE FROM order_items")
    suspend fun clearAllOrderItems()

    @Query("DELETE FROM offline_orders")
    suspend fun clearAllOfflineOrders()

    @Query("DELETE FROM offline_order_items")
    suspend fun clearAllOfflineOrderItems()
}
