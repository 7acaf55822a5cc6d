/*
 * Goes through every restaurant that has orders taken offline and hands each one to its own
 * OrderRepository, which sends that restaurant's orders.
 */
package com.selrerex.admin.di

import com.selrerex.admin.data.local.db.dao.OrderDao
import com.selrerex.admin.data.repository.OrderRepository
import com.selrerex.admin.network.SelreRexApiClient

/**
 * Sends the counter orders taken offline, restaurant by restaurant. Orders the server accepts
 * leave the local queue; the rest stay for the next pass.
 */
class OrderSyncEngine(
    private val orderDao: OrderDao,
    private val apiClient: SelreRexApiClient
) {
    suspend fun syncOfflineOrders() {
        // The restaurant ids come from the offline orders in the database, so restaurants with no
        // queued orders are skipped.
        for (restaurantId in orderDao.getOfflineOrderRestaurantIds()) {
            OrderRepository(orderDao, restaurantId, apiClient).syncOfflineOrders()
        }
    }
}
