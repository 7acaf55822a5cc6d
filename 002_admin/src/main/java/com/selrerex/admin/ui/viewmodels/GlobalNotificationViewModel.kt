/*
 * Listens to a restaurant's order socket and turns its updates into app-wide alerts.
 * connectToRestaurant starts one collecting job per restaurant. Order updates go to an
 * OrderRepository built for that restaurant. Staff calls add a table name to activeCalls and
 * publish a combined message through staffCallMessage. Each call expires after 60 seconds unless
 * it is repeated, which restarts its timer.
 */
package com.selrerex.admin.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrerex.admin.data.TokenManager
import com.selrerex.admin.data.local.db.dao.OrderDao
import com.selrerex.admin.data.repository.OrderRepository
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.OrderWebSocketClient
import com.selrerex.admin.network.SocketUpdate
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GlobalNotificationViewModel(
    private val orderDao: OrderDao,
    private val apiClient: SelreRexApiClient,
    private val webSocketClient: OrderWebSocketClient
) : ViewModel() {

    private val _staffCallMessage = MutableStateFlow<String?>(null)
    val staffCallMessage = _staffCallMessage.asStateFlow()

    /**
     * A set, so repeated calls from one table appear only once in the message.
     */
    private val activeCalls = MutableStateFlow<Set<String>>(emptySet())
    /**
     * At most one expiry job per table name, keyed the same way as activeCalls.
     */
    private val callTimers = mutableMapOf<String, Job>()

    private var currentRestaurantId: String? = null
    private var connectionJob: Job? = null
    private var orderRepository: OrderRepository? = null

    fun connectToRestaurant(restaurantId: String) {
        // Reconnecting to the same restaurant is a no-op while its job is still collecting; any
        // other restaurant replaces the old connection.
        if (currentRestaurantId == restaurantId && connectionJob?.isActive == true) return

        connectionJob?.cancel()
        currentRestaurantId = restaurantId

        val token = TokenManager.getToken() ?: ""
        orderRepository = OrderRepository(orderDao, restaurantId, apiClient)

        connectionJob = viewModelScope.launch {
            webSocketClient.connect(restaurantId, token).collect { update ->
                when (update) {
                    is SocketUpdate.Order -> {
                        // Play new order sound if it's not paid or completed
                        if (!update.order.isCompleted && !update.order.isPaid) {
                            println("STUBBED KMP SOUND: 🛎️ DING! New Order!")
                        }
                        
                        // Launched as a child so saving the order doesn't hold up the next socket
                        // update.
                        launch {
                            orderRepository?.handleRealTimeOrderUpdate(update.order)
                        }
                    }
                    is SocketUpdate.CallStaff -> {
                        val tableName = update.tableName
                        activeCalls.update { it + tableName }
                        // For example, calls from T1 then T2 give "🛎️ Calling: T1, T2".
                        _staffCallMessage.value = "🛎️ Calling: ${activeCalls.value.joinToString(", ")}"
                        println("STUBBED KMP SOUND: 🛎️ DING! Call from $tableName")

                        // Cancel existing timer if any and start new one
                        callTimers[tableName]?.cancel()
                        // The timer is a child of connectionJob, so cancelling the connection also
                        // stops it.
                        callTimers[tableName] = launch {
                            delay(60_000) // 60 seconds
                            activeCalls.update { it - tableName }
                            // The message is rebuilt from the tables still calling, and is null
                            // once none remain.
                            _staffCallMessage.value = if (activeCalls.value.isEmpty()) null else "🛎️ Calling: ${activeCalls.value.joinToString(", ")}"
                            callTimers.remove(tableName)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    fun clearMessage() {
        activeCalls.value = emptySet()
        // Cancelling the timers keeps a pending expiry from writing the message back after it is
        // cleared.
        callTimers.values.forEach { it.cancel() }
        callTimers.clear()
        _staffCallMessage.value = null
    }

    override fun onCleared() {
        super.onCleared()
        connectionJob?.cancel()
    }
}
