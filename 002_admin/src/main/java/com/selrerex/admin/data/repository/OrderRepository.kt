/*
 * Keeps one restaurant's local order tables in step with the server and exposes them as flows.
 * refreshOrders can first push unsynced offline orders, then downloads the full order list. It
 * maps each order and its items into entities and writes them through the DAO.
 * handleRealTimeOrderUpdate applies the same mapping to a single pushed order. Every order coming
 * from the network is stored with isSynced set to true, and offline rows are deleted locally only
 * after the batch upload reports success.
 */
package com.selrerex.admin.data.repository

import com.selrerex.admin.data.local.db.dao.OrderDao
import com.selrerex.admin.data.local.db.entities.OrderEntity
import com.selrerex.admin.data.local.db.entities.OrderItemEntity
import com.selrerex.admin.data.local.db.entities.OrderWithItems
import com.selrerex.admin.network.BatchSyncRequest
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.OfflineOrderItemPayload
import com.selrerex.admin.network.OfflineOrderPayload
import com.selrerex.admin.network.Order
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow

/**
 * Every DAO query and write, and every API call, is scoped by restaurantId.
 */
class OrderRepository(
    private val orderDao: OrderDao,
    private val restaurantId: String,
    private val apiClient: SelreRexApiClient
) {
    /**
     * Both flows are read from the DAO, so observers see rows written by refreshOrders and
     * handleRealTimeOrderUpdate without being called again.
     */
    val pendingOrders: Flow<List<OrderWithItems>> = orderDao.getPendingOrdersFlow(restaurantId)
    val completedOrders: Flow<List<OrderWithItems>> = orderDao.getCompletedOrdersFlow(restaurantId)

    /**
     * With the default syncOffline of false, this only downloads. Errors from getChefOrders are
     * not caught here and reach the caller.
     */
    suspend fun refreshOrders(syncOffline: Boolean = false) {
        var syncedOfflineOrders = false

        if (syncOffline) {
            syncedOfflineOrders = syncOfflineOrders()
        }

        val networkOrdersFirstPass = apiClient.getChefOrders(restaurantId, "all")
        // After a successful offline sync, wait briefly and fetch again so the synced orders are included
        val networkOrders = if (syncedOfflineOrders) {
            delay(500)
            apiClient.getChefOrders(restaurantId, "all")
        } else {
            networkOrdersFirstPass
        }

        // Orders and items are collected first and written in two DAO calls after the loop, so a
        // failed fetch leaves the tables untouched.
        val orderEntities = mutableListOf<OrderEntity>()
        val itemEntities = mutableListOf<OrderItemEntity>()

        for (netOrder in networkOrders) {
            // A totalAmount of "12.50" is stored as 12.5, while null or a non-numeric string such
            // as "abc" becomes 0.0. A missing currentStatus is stored as "Pending".
            val orderEntity = OrderEntity(
                id = netOrder.id,
                tokenNumber = netOrder.tokenNumber,
                totalAmount = netOrder.totalAmount?.toDoubleOrNull() ?: 0.0,
                isPaid = netOrder.isPaid,
                isCompleted = netOrder.isCompleted,
                orderType = netOrder.orderType,
                status = netOrder.currentStatus?.name ?: "Pending",
                tableIdentifier = netOrder.tableIdentifier,
                createdAt = netOrder.createdAt,
                restaurantId = restaurantId,
                isSynced = true,
                customerPhone = netOrder.guestUserPhone,
                notes = netOrder.notes
            )
            orderEntities.add(orderEntity)

            // Each item takes its parent's id as orderId, which links the rows that OrderWithItems
            // groups.
            for (netItem in netOrder.items) {
                val itemEntity = OrderItemEntity(
                    id = netItem.id,
                    orderId = netOrder.id,
                    nameAtOrder = netItem.nameAtOrder,
                    quantity = netItem.quantity,
                    price = netItem.priceAtOrder?.toDoubleOrNull() ?: 0.0,
                    menuItemId = netItem.menuItemId,
                    status = netItem.status?.name,
                    isPrepared = netItem.isPrepared
                )
                itemEntities.add(itemEntity)
            }
        }

        orderDao.insertOrders(orderEntities)
        orderDao.insertOrderItems(itemEntities)
    }

    suspend fun handleRealTimeOrderUpdate(order: Order) {
        val orderEntity = OrderEntity(
            id = order.id,
            tokenNumber = order.tokenNumber,
            totalAmount = order.totalAmount?.toDoubleOrNull() ?: 0.0,
            isPaid = order.isPaid,
            isCompleted = order.isCompleted,
            orderType = order.orderType,
            status = order.currentStatus?.name ?: "Pending",
            tableIdentifier = order.tableIdentifier,
            createdAt = order.createdAt,
            restaurantId = restaurantId,
            isSynced = true,
            customerPhone = order.guestUserPhone,
            notes = order.notes
        )
        
        // Items use the same mapping as refreshOrders, so price falls back to 0.0 and status is
        // null when the item has no status.
        val itemEntities = order.items.map { item ->
            OrderItemEntity(
                id = item.id,
                orderId = order.id,
                nameAtOrder = item.nameAtOrder,
                quantity = item.quantity,
                price = item.priceAtOrder?.toDoubleOrNull() ?: 0.0,
                menuItemId = item.menuItemId,
                status = item.status?.name,
                isPrepared = item.isPrepared
            )
        }
        
        orderDao.insertOrders(listOf(orderEntity))
        orderDao.insertOrderItems(itemEntities)
    }

    /**
     * Returns true only when there were offline orders and the server answered with success. It
     * returns false for an empty list, an unsuccessful response or any exception; an exception's
     * message is printed rather than rethrown.
     */
    internal suspend fun syncOfflineOrders(): Boolean {
        val offlineOrders = orderDao.getUnsyncedOfflineOrders(restaurantId)
        if (offlineOrders.isEmpty()) return false
        
        // local_id is the local row id as text. Each item sends only its menu item id and
        // quantity, so the locally held name and price are not uploaded.
        val ordersPayload = offlineOrders.map { offlineOrder ->
            OfflineOrderPayload(
                local_id = offlineOrder.order.id.toString(),
                token_number = offlineOrder.order.tokenNumber,
                total_amount = offlineOrder.order.totalAmount.toString(),
                is_paid = offlineOrder.order.isPaid,
                order_type = offlineOrder.order.orderType,
                table_identifier = offlineOrder.order.tableIdentifier,
                created_at = offlineOrder.order.createdAt,
                items = offlineOrder.items.map { item ->
                    OfflineOrderItemPayload(
                        menu_item_id = item.menuItemId,
                        quantity = item.quantity
                    )
                },
                bill_number = offlineOrder.order.billNumber
            )
        }
        
        return try {
            val response = apiClient.syncOfflineOrdersBatch(
                restaurantId,
                BatchSyncRequest(orders = ordersPayload)
            )
            
            if (response.success) {
                // The ids come from the list read at the start, so offline orders saved while the
                // request was in flight are not deleted.
                val syncedIds = offlineOrders.map { it.order.id.toString() }
                orderDao.deleteOfflineOrders(syncedIds)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            println("OrderRepository: Failed to sync offline orders - ${e.message}")
            false
        }
    }

    suspend fun pruneOldData() {
    }
}
