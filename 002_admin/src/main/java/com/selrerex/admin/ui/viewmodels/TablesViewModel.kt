/*
 * Runs the restaurant's table screen. It merges the stored tables with their active orders into
 * one UI state, keeps the local order and table rows in step with the server, and carries out
 * table actions: settling, cancelling, transferring, releasing, moving and sharing. Most actions
 * call the server first and then refresh. Settling falls back to a local settlement with a
 * generated bill number and a queued offline mutation. _uiState and _activeOrdersFlow are shared
 * by every action. A websocket stream, opened at construction and cancelled in onCleared, feeds
 * order updates and payment alerts into the same state.
 */
package com.selrerex.admin.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrerex.admin.config.AppConfig
import com.selrerex.admin.data.TokenManager
import com.selrerex.admin.data.local.db.dao.MenuDao
import com.selrerex.admin.data.local.db.dao.OfflineMutationDao
import com.selrerex.admin.data.local.db.dao.OrderDao
import com.selrerex.admin.data.local.db.dao.RestaurantDao
import com.selrerex.admin.data.local.db.dao.TableDao
import com.selrerex.admin.data.local.db.entities.OfflineMutationEntity
import com.selrerex.admin.data.local.db.entities.OrderEntity
import com.selrerex.admin.data.local.db.entities.OrderItemEntity
import com.selrerex.admin.data.local.db.entities.OrderWithItems
import com.selrerex.admin.data.local.db.entities.TableEntity
import com.selrerex.admin.data.repository.CashRegisterRepository
import com.selrerex.admin.data.repository.OrderRepository
import com.selrerex.admin.data.repository.ReceiptConfigRepository
import com.selrerex.admin.data.repository.TableRepository
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.OrderWebSocketClient
import com.selrerex.admin.network.SocketUpdate
import com.selrerex.admin.platform.PrinterService
import com.selrerex.admin.ui.utils.DateTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * Members marked internal are visible anywhere in the module, not only inside this class, so code
 * elsewhere in the module can read and update the state and dependencies.
 */
class TablesViewModel(
    internal val tableRepository: TableRepository,
    private val tableDao: TableDao,
    private val orderDao: OrderDao,
    internal val restaurantDao: RestaurantDao,
    internal val printerService: PrinterService,
    internal val restaurantId: String,
    internal val apiClient: SelreRexApiClient,
    internal val receiptConfigRepository: ReceiptConfigRepository,
    private val cashRegisterRepository: CashRegisterRepository,
    private val offlineMutationDao: OfflineMutationDao,
    private val webSocketClient: OrderWebSocketClient,
    internal val menuDao: com.selrerex.admin.data.local.db.dao.MenuDao
) : ViewModel() {

    /**
     * Every screen change goes through update, which applies a copy of the state atomically. This
     * holds for loading, offline, error, table list, history and payment alerts.
     */
    internal val _uiState = MutableStateFlow(TableUiState())
    val uiState: StateFlow<TableUiState> = _uiState.asStateFlow()

    /**
     * Active orders keyed by table name. Settling and transferring look up orders here first, and
     * settling, cancelling and transferring remove or re-key entries so the screen changes before
     * the database flows catch up.
     */
    internal val _activeOrdersFlow = MutableStateFlow<Map<String, OrderWithItems>>(emptyMap())

    /**
     * Built here from the same DAO, restaurant id and client rather than passed in.
     */
    internal val orderRepository = OrderRepository(orderDao, restaurantId, apiClient)

    /**
     * Held so that reconnecting can cancel the previous stream before opening a new one, and so
     * that onCleared can stop it.
     */
    private var webSocketJob: kotlinx.coroutines.Job? = null

    /**
     * One collection job per table name, so expanding the same card again does not start a second
     * collector.
     */
    private val tableOrderCollectors = mutableMapOf<String, kotlinx.coroutines.Job>()

    internal var previousActiveTableNames = emptySet<String>()



    init {
        viewModelScope.launch {
            // The restaurant's country and currency symbol for the table cards
            RestaurantMatchFlow(restaurantDao.getAllRestaurants(), this@TablesViewModel)
                .collect(RestaurantCurrencyCollector(this@TablesViewModel))
        }
        viewModelScope.launch {
            // Emits only after both the table flow and the active-order flow have emitted once,
            // and then again on every later emission from either. combineTablesWithOrders pairs
            // the latest values of each.
            combine(
                tableRepository.getTables(restaurantId),
                orderDao.getAllActiveOrdersFlow(restaurantId),
                ::combineTablesWithOrders
            ).collect(ActiveTablesCollector(this@TablesViewModel))
        }

        // The refresh writes synced active orders into the order DAO that the combined flow above
        // reads from.
        refreshTables()
        startListeningForWebsocketAndAlerts()
    }

    fun refreshTables() {
        viewModelScope.launch {
            try {
                // Clearing error here means a failed refresh leaves error null, because the catch
                // block below only sets isOffline.
                _uiState.update { it.copy(isLoading = true, error = null) }
                tableRepository.refreshTables(restaurantId)

                val remoteOrders = apiClient.getChefOrders(restaurantId, "active")
                // Network orders become synced entities. A total of "12.50" becomes 12.5, while a
                // missing or unparseable total becomes 0.0. A missing status becomes "Pending".
                val mappedOrders = remoteOrders.map { net ->
                    OrderEntity(
                        id = net.id,
                        tokenNumber = net.tokenNumber,
                        totalAmount = net.totalAmount?.toDoubleOrNull() ?: 0.0,
                        isPaid = net.isPaid,
                        isCompleted = net.isCompleted,
                        orderType = net.orderType,
                        status = net.currentStatus?.name ?: "Pending",
                        tableIdentifier = net.tableIdentifier,
                        createdAt = net.createdAt,
                        restaurantId = restaurantId,
                        isSynced = true,
                        customerPhone = net.guestUserPhone
                    )
                }
                // Items from all orders are flattened into one list, each tagged with its parent
                // order's id so the DAO can relate them.
                val mappedItems = remoteOrders.flatMap { net ->
                    net.items.map { item ->
                        OrderItemEntity(
                            id = item.id,
                            orderId = net.id,
                            nameAtOrder = item.nameAtOrder,
                            quantity = item.quantity,
                            price = item.priceAtOrder?.toDoubleOrNull() ?: 0.0,
                            menuItemId = item.menuItemId,
                            status = item.status?.name,
                            isPrepared = item.isPrepared
                        )
                    }
                }
                // The restaurant id, orders and items go to the DAO together in one call.
                orderDao.syncActiveOrders(restaurantId, mappedOrders, mappedItems)
                _uiState.update { it.copy(isLoading = false, isOffline = false) }
            } catch (e: Exception) {
                println("TablesViewModel: Network error refreshing tables - ${e.message}")
                // Offline is decided only by the exception text. A message containing "Unable to
                // resolve host" or "Failed to connect" sets isOffline true. Any other failure,
                // such as a timeout with a different message, sets it false.
                val isOfflineError = e.message?.contains("Unable to resolve host") == true || e.message?.contains("Failed to connect") == true
                _uiState.update { it.copy(isLoading = false, isOffline = isOfflineError) }
            }
        }
    }

    fun settleTableBill(tableName: String, paymentMethod: String = "CASH") {
        viewModelScope.launch {
            println("DEBUG: _activeOrdersFlow keys: ${_activeOrdersFlow.value.keys}")
            // The in-memory map is checked first, and the DAO query is used only when the table
            // has no entry there. With neither, settling stops without any change.
            val activeOrderWithItems = _activeOrdersFlow.value[tableName] ?: orderDao.getActiveOrderForTable(restaurantId, tableName)
            println("DEBUG: activeOrderWithItems: $activeOrderWithItems")
            if (activeOrderWithItems == null) {
                println("TOAST: No active order found.")
                return@launch
            }

            try {
                // Online path: the server confirms the payment and may return a fresh guest PIN in
                // the response.
                val response = apiClient.confirmPaymentStaff(
                    activeOrderWithItems.order.id,
                    paymentMethod
                )
                // The bill number is left as it is here. Only the offline path below assigns one.
                val updatedOrder = activeOrderWithItems.order.copy(
                    isPaid = true,
                    isCompleted = true
                )
                orderDao.insertOrders(listOf(updatedOrder))
                // Dropping the map entry makes the card stop showing the order right away.
                _activeOrdersFlow.update { it.toMutableMap().apply { remove(tableName) } }
                println("TOAST: Bill Settled")

                val newPin = response.newPin
                // The table row is written only if the name matches a table in the current UI
                // state. The old PIN is kept when the server returns none.
                val currentTable = _uiState.value.tables.find { it.name == tableName }
                if (currentTable != null) {
                    tableDao.insertTable(currentTable.copy(
                        guestPin = newPin ?: currentTable.guestPin,
                        isOccupied = false
                    ))
                }
                _uiState.update { it.copy(error = null) }
            } catch (e: Exception) {
                // Settle locally and queue the settlement for later sync
                println("DEBUG: Copying order entity...")
                // Any exception from the block above leads here, not just a network failure. An
                // existing bill number is reused; otherwise the next one is generated from recent
                // bills.
                val newBillNumber = if (!activeOrderWithItems.order.billNumber.isNullOrEmpty()) {
                    activeOrderWithItems.order.billNumber
                } else {
                    val config = receiptConfigRepository.getReceiptConfig(restaurantId)
                    val billPrefix = config?.billPrefix ?: ""
                    // Both synced and offline bill numbers count, so offline bills keep the
                    // sequence moving.
                    val recentBills = orderDao.getRecentBillNumbers(restaurantId) + orderDao.getRecentOfflineBillNumbers(restaurantId)
                    // Continue numbering after the highest trailing number among recent bills
                    var maxNum = 0
                    // Only the last run of digits in each bill counts. For "A12-00042" that run is
                    // "00042", which is 42. A bill with no digits counts as 0, and so does a run
                    // too large for Int. With a highest value of 42 and prefix "T", the new bill
                    // is "T00043". Numbers above 99999 keep all their digits, since padStart only
                    // pads.
                    val numberPattern = Regex("\\d+")
                    recentBills.forEach { bill ->
                        val numericPart = numberPattern.findAll(bill).lastOrNull()?.value
                        val num = numericPart?.toIntOrNull() ?: 0
                        if (num > maxNum) {
                            maxNum = num
                        }
                    }
                    "$billPrefix${(maxNum + 1).toString().padStart(5, '0')}"
                }
                
                val updatedOrder = activeOrderWithItems.order.copy(
                    billNumber = newBillNumber,
                    isPaid = true,
                    isCompleted = true
                )
                println("DEBUG: Inserting order to orderDao...")
                orderDao.insertOrders(listOf(updatedOrder))
                println("DEBUG: Order inserted successfully!")
                _activeOrdersFlow.update { it.toMutableMap().apply { remove(tableName) } }
                println("DEBUG: Generating guest pin...")
                // Four-digit PIN from 1000 to 9999 inclusive. It is stored on the table and also
                // sent in the queued payload.
                val newPin = (1000..9999).random().toString()
                val currentTable = _uiState.value.tables.find { it.name == tableName }
                // Unlike the online path, the table's PIN is always replaced here.
                if (currentTable != null) {
                    println("DEBUG: Updating table occupied status...")
                    tableDao.insertTable(currentTable.copy(
                        guestPin = newPin,
                        isOccupied = false
                    ))
                }

                // A cash register entry is made only for CASH. The amount is the Double's string
                // form, so 250.0 becomes "250.0". A failure here is caught and logged so the
                // mutation below is still queued.
                if (paymentMethod == "CASH") {
                    try {
                        println("DEBUG: Adding cash transaction...")
                        cashRegisterRepository.addCashTransaction(
                            restaurantId,
                            "SALE",
                            activeOrderWithItems.order.totalAmount.toString(),
                            "Table Settle $tableName (Offline)"
                        )
                    } catch (ex: Throwable) {
                        println("DEBUG: Exception in addCashTransaction: ${ex.message}")
                        ex.printStackTrace()
                    }
                }
                try {
                    println("DEBUG: Constructing mutation payload...")
                    // The payload carries restaurant, order, payment method and the locally
                    // generated PIN for later sync.
                    val jsonStr = "{\"restaurantId\":\"$restaurantId\",\"orderId\":\"${activeOrderWithItems.order.id}\",\"paymentMethod\":\"$paymentMethod\",\"newPin\":\"$newPin\"}"
                    val mutation = OfflineMutationEntity(
                        entityType = "order",
                        action = "settle",
                        payloadJson = jsonStr,
                        timestamp = DateTimeUtils.getCurrentEpochMillis()
                    )
                    println("DEBUG: Inserting mutation to DAO...")
                    // If queuing fails, the error is only logged and the local settlement already
                    // written stays in place.
                    offlineMutationDao.insertMutation(mutation)
                    println("DEBUG: Mutation inserted successfully!")
                } catch (ex: Exception) {
                    println("DEBUG: Exception during mutation insertion: ${ex.message}")
                    ex.printStackTrace()
                }
                // The offline path also ends with no error shown, the same as a successful online
                // settle.
                _uiState.update { it.copy(error = null) }
            }
        }
    }

    fun cancelOrder(orderId: String) {
        viewModelScope.launch {
            // The order is found by id among the mapped active orders. If found, it is marked paid
            // and completed locally and removed from the map before the server is asked. If not
            // found, only the server call is made.
            val mappedTable = _activeOrdersFlow.value.entries.find { it.value.order.id == orderId }
            if (mappedTable != null) {
                val tableName = mappedTable.key
                val activeOrderWithItems = mappedTable.value
                val updatedOrder = activeOrderWithItems.order.copy(
                    isPaid = true,
                    isCompleted = true
                )
                orderDao.insertOrders(listOf(updatedOrder))
                _activeOrdersFlow.update { it.toMutableMap().apply { remove(tableName) } }
            }

            try {
                apiClient.cancelOrder(orderId)
                println("TOAST: Order Cancelled & Table Cleared")
                // Refreshing after success and after failure both bring local data back in line
                // with the server.
                refreshTables()
            } catch (e: Exception) {
                println("TOAST: Error: ${e.message}")
                refreshTables()
            }
        }
    }

    fun addTable(name: String) {
        viewModelScope.launch {
            try {
                // The list is refreshed only when creation succeeds. Otherwise an error message is
                // shown.
                tableRepository.createTable(restaurantId, name)
                refreshTables()
            } catch (e: Exception) {
                _uiState.update { it.copy(error = "Failed to add table: ${e.message}") }
            }
        }
    }

    fun deleteTable(table: TableEntity) {
        viewModelScope.launch {
            try {
                // Same pattern as adding: refresh on success, error message on failure.
                tableRepository.deleteTable(table)
                refreshTables()
            } catch (e: Exception) {
                _uiState.update { it.copy(error = "Failed to delete table: ${e.message}") }
            }
        }
    }

    fun updateTablePosition(tableId: String, newX: Float, newY: Float) {
        viewModelScope.launch {
            // Only the local row is written, with no server call. An id that is not in the current
            // state is ignored.
            val currentTable = _uiState.value.tables.find { it.id == tableId }
            if (currentTable != null) {
                tableDao.insertTable(currentTable.copy(posX = newX, posY = newY))
            }
        }
    }

    fun onTableCardExpanded(tableName: String) {
        // The job keeps the per-table order flow collected until onCleared cancels it.
        if (!tableOrderCollectors.containsKey(tableName)) {
            val job = orderDao.getActiveOrderForTableFlow(restaurantId, tableName)
                .launchIn(viewModelScope)
            tableOrderCollectors[tableName] = job
        }
        // Every expansion resets this table's history to just its latest completed order, or to an
        // empty list if there is none.
        viewModelScope.launch {
            // Get the most recent completed order
            val latest = orderDao.getLatestCompletedOrderForTable(restaurantId, tableName)
            _uiState.update { state ->
                val updatedHistory = state.historyOrders.toMutableMap()
                updatedHistory[tableName] = if (latest != null) listOf(latest) else emptyList()
                state.copy(historyOrders = updatedHistory)
            }
        }
    }

    fun loadMoreHistory(tableName: String) {
        // Does nothing if the card was never expanded or its history is empty, because the history
        // is needed as the paging anchor.
        val currentHistory = _uiState.value.historyOrders[tableName] ?: return
        val lastOrder = currentHistory.lastOrNull() ?: return
        viewModelScope.launch {
            // Fetches the single order created before the oldest one shown, so each call appends
            // at most one order.
            val nextOrder = orderDao.getPreviousOrderForTable(restaurantId, tableName, lastOrder.order.createdAt)
            if (nextOrder != null) {
                _uiState.update { state ->
                    val updatedHistory = state.historyOrders.toMutableMap()
                    // Reads the list again inside update, so history changed since the anchor was
                    // taken is appended to rather than overwritten.
                    updatedHistory[tableName] = (state.historyOrders[tableName] ?: emptyList()) + nextOrder
                    state.copy(historyOrders = updatedHistory)
                }
            }
        }
    }

    fun releaseTable(table: TableEntity) {
        viewModelScope.launch {
            try {
                // The server release comes first, and local data changes only through the refresh
                // that follows. Any exception is shown as a network error.
                apiClient.releaseTable(restaurantId, table.id)
                println("TOAST: Table released successfully")
                refreshTables()
            } catch (e: Exception) {
                _uiState.update { it.copy(error = "Network error: ${e.message}") }
            }
        }
    }

    private fun getTableUrl(table: TableEntity): String {
        // The guest link is built from the configured protocol and host, the restaurant id and the
        // table's uniqueIdentifier, not its name.
        return "${com.selrerex.admin.config.AppConfig.API_PROTOCOL}://${com.selrerex.admin.config.AppConfig.API_HOST}/guest/restaurant/$restaurantId/table/${table.uniqueIdentifier}"
    }

    fun getTableUrlPublic(table: TableEntity): String {
        return getTableUrl(table)
    }

    fun copyTableUrl(table: TableEntity) {
        val url = getTableUrl(table)
        com.selrerex.admin.ui.utils.copyToClipboard(url)
    }

    fun shareTableUrl(table: TableEntity) {
        val url = getTableUrl(table)
        com.selrerex.admin.ui.utils.shareText(url, "Table ${table.name}")
    }

    /** Saves the table's guest link as a QR code PDF in the user's Downloads folder. */
    fun downloadTableQrPdf(table: TableEntity): java.io.File {
        // The file is named from the table name as given, under the user's home directory. The
        // file QrPdfWriter.write returns is passed back to the caller.
        val file = java.io.File(System.getProperty("user.home"), "Downloads/table_${table.name}_qr.pdf")
        return com.selrerex.admin.ui.utils.QrPdfWriter.write(getTableUrl(table), "Table ${table.name}", file)
    }

    fun printOrderReceipt(orderWithItems: OrderWithItems) {
        // Runs on Dispatchers.Default so receipt building and printing stay off the UI thread.
        viewModelScope.launch(Dispatchers.Default) {
            PrintOrderReceiptAction(this@TablesViewModel, orderWithItems).run()
        }
    }

    fun shareOrderReceipt(orderWithItems: OrderWithItems) {
        println("SHARE RECEIPT STUBBED FOR DESKTOP COMPILATION")
    }

    override fun onCleared() {
        super.onCleared()
        // Each per-table collector and the websocket job are cancelled before the view model goes
        // away.
        tableOrderCollectors.values.forEach { it.cancel() }
        tableOrderCollectors.clear()
        webSocketJob?.cancel()
    }

    /**
     * The order is found by the old table's name. If there is none, nothing changes. The server
     * moves the order first, then local rows and the in-memory map are updated before the refresh.
     */
    fun transferTable(orderId: String, oldTable: TableEntity, newTable: TableEntity) {
        viewModelScope.launch {
            try {
                val activeOrderWithItems = _activeOrdersFlow.value[oldTable.name]
                if (activeOrderWithItems != null) {
                    // The server call comes before any local write, so if it throws, no local row
                    // or map entry has changed.
                    apiClient.transferOrder(orderId, newTable.name)
                    val updatedOrder = activeOrderWithItems.order.copy(tableIdentifier = newTable.name)
                    orderDao.insertOrders(listOf(updatedOrder))

                    // The guest PIN moves with the order. The old table is freed with no PIN, and
                    // the new table is marked occupied.
                    val updatedOldTable = oldTable.copy(guestPin = null, isOccupied = false)
                    val updatedNewTable = newTable.copy(isOccupied = true, guestPin = oldTable.guestPin)
                    tableDao.insertTable(updatedOldTable)
                    tableDao.insertTable(updatedNewTable)

                    // The order is re-keyed under the new table's name so later settle or cancel
                    // calls find it there.
                    _activeOrdersFlow.update { currentMap ->
                        currentMap.toMutableMap().apply {
                            remove(oldTable.name)
                            put(newTable.name, activeOrderWithItems.copy(order = updatedOrder))
                        }
                    }

                    println("TOAST: Order transferred to ${newTable.name}")
                    refreshTables()
                }
            } catch (e: Exception) {
                // Also refreshes after a failure, to re-sync with whatever the server holds.
                println("TablesViewModel: Network error during transfer - ${e.message}")
                refreshTables()
            }
        }
    }

    private fun startListeningForWebsocketAndAlerts() {
        viewModelScope.launch {
            try {
                // Alerts already pending are loaded once at start. If that fails, it is only
                // logged, and the socket can still add alerts later.
                val unresolved = apiClient.getUnresolvedPaymentAlerts(restaurantId)
                _uiState.update { it.copy(activePaymentAlerts = unresolved) }
            } catch (e: Exception) {
                println("TablesViewModel: Error fetching unresolved alerts - ${e.message}")
            }
        }

        // Cancelling first keeps at most one stream collected into this state.
        webSocketJob?.cancel()
        // With no token, the connection is attempted with an empty string.
        val realAuthToken = TokenManager.token ?: ""
        webSocketJob = webSocketClient.connect(restaurantId, realAuthToken)
            .onEach { update ->
            when (update) {
                    is SocketUpdate.Order -> {
                        // Each order update gets its own coroutine, so the stream does not wait
                        // for it to finish.
                        viewModelScope.launch {
                            handleSocketOrderUpdate(update)
                        }
                    }
                    is SocketUpdate.PaymentCollision -> {
                        // Alerts are de-duplicated by id. If an alert with the same id is already
                        // listed, the state is returned unchanged.
                        _uiState.update { currentState ->
                            if (currentState.activePaymentAlerts.none { it.id == update.alert.id }) {
                                currentState.copy(activePaymentAlerts = currentState.activePaymentAlerts + update.alert)
                            } else {
                                currentState
                            }
                        }
                    }
                    is SocketUpdate.PaymentAlertResolved -> {
                        // Removes the alert with the matching id. An unknown id leaves the list as
                        // it is.
                        _uiState.update { currentState ->
                            currentState.copy(
                                activePaymentAlerts = currentState.activePaymentAlerts.filter { it.id != update.alertId }
                            )
                        }
                    }
                    is SocketUpdate.ConnectionOpened -> {
                        println("TablesViewModel WS: Connected")
                    }
                    else -> {}
                }
            }
            .launchIn(viewModelScope)
    }

    fun resolvePaymentAlert(alertId: Long, orderId: String) {
        viewModelScope.launch {
            try {
                // The alert leaves the screen only after the server accepts the resolution. On
                // failure it stays visible and the error is logged.
                apiClient.resolvePaymentAlert(alertId, orderId)
                _uiState.update { currentState ->
                    currentState.copy(
                        activePaymentAlerts = currentState.activePaymentAlerts.filter { it.id != alertId }
                    )
                }
            } catch (e: Exception) {
                println("TablesViewModel: Error resolving payment alert - ${e.message}")
            }
        }
    }
}
