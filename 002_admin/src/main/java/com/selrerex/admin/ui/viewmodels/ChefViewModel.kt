/*
 * Keeps one StateFlow of screen state for an order board and feeds it from three sources: the
 * repository's pending and completed order flows, a role taken from TokenManager and then the user
 * profile, and a web socket stream of order and connection events. The init block first sets a
 * provisional role, then starts the detail fetch, the role check, order observation, a refresh and
 * the socket listener, each in its own coroutine. observeOrders combines on the role, so a later
 * role change filters the lists again. Each user action launches a coroutine that calls its action
 * helper and turns any exception into errorMessage.
 */
package com.selrerex.admin.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrerex.admin.data.TokenManager
import com.selrerex.admin.data.repository.OrderRepository
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.Order
import com.selrerex.admin.network.OrderItem
import com.selrerex.admin.network.OrderWebSocketClient
import com.selrerex.admin.network.SocketUpdate
import com.selrerex.admin.platform.PrinterService
import com.selrerex.admin.ui.utils.SoundHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class ChefViewModel(
    internal val restaurantId: String,
    internal val orderRepository: OrderRepository,
    internal val printerService: PrinterService,
    internal val apiClient: SelreRexApiClient,
    internal val webSocketClient: OrderWebSocketClient,
    private val soundHelper: SoundHelper
) : ViewModel() {

    /**
     * Internal, so other code in the module can write state; uiState is the read-only view the
     * screen collects.
     */
    internal val _uiState = MutableStateFlow(ChefUiState())
    val uiState: StateFlow<ChefUiState> = _uiState.asStateFlow()
    /**
     * Kept so a new connection cancels the previous collection and onCleared can stop it.
     */
    private var webSocketJob: Job? = null

    init {
        // With no saved role the screen starts labelled OWNER until determineUserRole finishes, or
        // keeps that label if the profile call fails.
        val savedRole = TokenManager.getUserRole() ?: "OWNER"
        _uiState.update { it.copy(userRole = savedRole) }
        // The steps below launch coroutines and return at once, so their results can land in any
        // order.
        fetchRestaurantDetails()
        determineUserRole()
        observeOrders()
        refreshOrders()
        startListeningForOrderUpdates()
    }

    /**
     * Checks run top to bottom and the first match wins, so a message containing both "401" and
     * "register" yields the session text. Only the first and third checks ignore case. A null or
     * empty message falls through to the generic text.
     */
    internal fun getUserFriendlyErrorMessage(e: Exception): String {
        val msg = e.message ?: ""
        return when {
            msg.contains("connect", true) || msg.contains("UnknownHost", true) -> "You are currently offline. Please check your internet connection."
            msg.contains("Authentication credentials") || msg.contains("Unexpected JSON token") || msg.contains("401") -> "Session expired. Please log out and log back in."
            msg.contains("register", true) || msg.contains("cash till", true) || msg.contains("cash register", true) -> "Active cash register session required to complete cash payment."
            else -> "Oops! Something went wrong. Pull down to refresh."
        }
    }

    private fun determineUserRole() {
        val savedRole = TokenManager.getUserRole()
        // A saved DISPLAY role skips the profile request entirely and forces isOwner to false.
        if (savedRole == "DISPLAY") {
            _uiState.update { it.copy(isOwner = false, userRole = "DISPLAY") }
            return
        }

        viewModelScope.launch {
            try {
                println("ChefViewModel: Determining user role...")
                val profile = apiClient.getUserProfile()
                
                println("ChefViewModel: Profile fetched. isOwner=${profile.isOwner}, isChef=${profile.isChef}, isStaff=${profile.isStaff}")
                
                // Comparing with true makes a null isOwner count as not owner.
                val owner = profile.isOwner == true
                val chef = profile.isChef
                val staff = profile.isStaff
                
                // Owner outranks chef, and chef outranks staff; a profile with all three false
                // becomes GUEST.
                val role = when {
                    owner -> "OWNER"
                    chef -> "CHEF"
                    staff -> "STAFF"
                    else -> "GUEST"
                }
                _uiState.update { it.copy(isOwner = owner, userRole = role) }
            } catch (e: Exception) {
                // On failure the role seeded in init stays in place.
                println("ChefViewModel: Role check failed - ${e.message}")
            }
        }
    }

    /**
     * With showLoading false the spinner and any current error are left untouched until the result
     * arrives.
     */
    fun refreshOrders(showLoading: Boolean = true) {
        if (showLoading) {
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        }

        viewModelScope.launch(Dispatchers.Default) {
            try {
                // Pruning runs before the sync, and a throw from either step skips the success
                // update.
                orderRepository.pruneOldData()
                orderRepository.refreshOrders(syncOffline = true)
                _uiState.update { it.copy(isLoading = false, errorMessage = null, showRetry = true) }
            } catch (e: Exception) {
                // Only a message containing "connect" hides retry, the same text that gives the
                // offline message.
                val isOffline = e.message?.contains("connect", true) == true
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = getUserFriendlyErrorMessage(e),
                        showRetry = !isOffline
                    )
                }
            }
        }
    }

    fun logout() {
        // navigateToLogin acts as a one-shot flag; the screen must call onLoginNavigationComplete
        // afterwards, or the flag stays set.
        TokenManager.clearTokenAndPhone()
        _uiState.update { it.copy(navigateToLogin = true) }
    }

    fun onLoginNavigationComplete() {
        _uiState.update { it.copy(navigateToLogin = false) }
    }

    private fun fetchRestaurantDetails() {
        viewModelScope.launch {
            try {
                val details = apiClient.getRestaurantDetails(restaurantId)
                // On failure name, country and currency keep their ChefUiState defaults.
                _uiState.update { it.copy(restaurantName = details.name, restaurantCountry = details.country, currencyCode = details.currencyCode) }
            } catch (e: Exception) {
                println("ChefViewModel: Details fetch failed")
            }
        }
    }

    private fun observeOrders() {
        // The role pair goes through distinctUntilChanged because this block itself updates
        // _uiState; without it every state update made here would run the combine again.
        combine(
            orderRepository.pendingOrders,
            orderRepository.completedOrders,
            _uiState.map { it.isOwner to it.userRole }.distinctUntilChanged()
        ) { pend, comp, (isOwner, currentRole) ->
            val pending = pend.map { it.toNetworkOrder() }
            val completedDb = comp.map { it.toNetworkOrder() }

            // An order counts as done if it has at least one item and all are prepared, or its
            // status is Ready, Completed or Cancelled in any case, or isCompleted is set. For
            // example, an order with three items, two prepared and status Preparing stays pending
            // until the third is prepared. An order with no items never passes the prepared test.
            val (readyOrCompleted, truePending) = pending.partition { order ->
                val allItemsPrepared = order.items.isNotEmpty() && order.items.all { it.isPrepared }
                val markedReady = order.currentStatus?.name.equals("Ready", ignoreCase = true)
                val explicitlyCompleted = order.currentStatus?.name.equals("Completed", ignoreCase = true)
                val explicitlyCancelled = order.currentStatus?.name.equals("Cancelled", ignoreCase = true)

                allItemsPrepared || markedReady || order.isCompleted || explicitlyCompleted || explicitlyCancelled
            }

            // Sorting comes before distinctBy, so for a duplicated id the copy with the newer
            // createdAt is kept; on a tie the stable sort keeps the database copy, which was
            // listed first.
            val displayCompletedOrders = (completedDb + readyOrCompleted)
                .sortedByDescending { it.createdAt }
                .distinctBy { it.id }

            // A non-empty tableIdentifier makes an order a table order even when its orderType
            // differs; everything else goes down the kiosk path.
            val (tableOrders, kioskOrders) = truePending.partition { order ->
                order.orderType.equals("table_order", ignoreCase = true) || !order.tableIdentifier.isNullOrEmpty()
            }

            // Kiosk orders with a tokenNumber are listed apart from those still waiting for one.
            val (tokenAssigned, incomingOrders) = kioskOrders.partition { order ->
                order.tokenNumber != null
            }

            // Only owners see kiosk orders that have no token yet. The role is part of the
            // combined flows, so when determineUserRole changes it the lists are filtered again.
            val safeIncoming = if (isOwner) incomingOrders else emptyList()

            // Chef only sees PAID table orders
            val finalTableOrders = if (currentRole == "CHEF") {
                tableOrders.filter { it.isPaid }
            } else {
                tableOrders
            }

            // readyOrders is always emptied, since ready orders were folded into completedOrders
            // above. Token orders sort ascending by number and the other lists newest first.
            // isLoading is cleared on every database emission, even while a network refresh is
            // still running.
            _uiState.update {
                it.copy(
                    // Pass sorted objects to UI
                    tableOrders = finalTableOrders.sortedByDescending { order -> order.createdAt },
                    incomingOrders = safeIncoming.sortedByDescending { order -> order.createdAt },
                    tokenAssignedOrders = tokenAssigned.sortedBy { order -> order.tokenNumber },
                    readyOrders = emptyList(),
                    completedOrders = displayCompletedOrders,
                    isLoading = false
                )
            }
        }.catch { exception ->
            _uiState.update { it.copy(isLoading = false, errorMessage = "Database error: ${exception.message}") }
        }.launchIn(viewModelScope)
    }

    private fun startListeningForOrderUpdates() {
        // Cancelling first stops two collections from feeding the same state.
        webSocketJob?.cancel()
        // A missing token is sent as an empty string rather than skipping the connection.
        val realAuthToken = TokenManager.getToken() ?: ""

        webSocketJob = webSocketClient.connect(restaurantId, realAuthToken)
            .onEach { update ->
                if (update is SocketUpdate.ConnectionOpened) {
                    // Clearing the error and resyncing on every open covers changes missed while
                    // the socket was down; this call does not prune and does not touch isLoading.
                    _uiState.update { it.copy(errorMessage = null, showRetry = true) }
                    viewModelScope.launch {
                        try {
                            orderRepository.refreshOrders(true)
                        } catch (e: Exception) {
                            println("ChefViewModel: Sync after reconnect failed - ${e.message}")
                        }
                    }
                } else if (update is SocketUpdate.ConnectionClosed || update is SocketUpdate.Error) {
                    // Retry is hidden while the socket is down and shown again on the next open.
                    _uiState.update { it.copy(showRetry = false) }
                } else if (update is SocketUpdate.Order) {
                    val order = update.order
                    // The sound plays only for orders that are neither completed nor paid, so an
                    // order that arrives already paid is silent.
                    val isActive = !order.isCompleted && !order.isPaid

                    if (isActive) {
                        soundHelper.playNewOrderSound()
                    }

                    // Unlike the table split in observeOrders, highlighting checks orderType only,
                    // so an order that has just a tableIdentifier is not highlighted; a highlight
                    // stays until dismissHighlight.
                    if (order.orderType.equals("table_order", ignoreCase = true)) {
                        _uiState.update { it.copy(highlightedOrderIds = it.highlightedOrderIds + order.id) }
                    }

                    // Storing runs in its own coroutine with its own catch, so a failed write is
                    // logged and the socket collection keeps running.
                    viewModelScope.launch {
                        try {
                            orderRepository.handleRealTimeOrderUpdate(update.order)
                        } catch (e: Exception) {
                            println("ChefViewModel: Order update failed - ${e.message}")
                        }
                    }
                } else if (update is SocketUpdate.CallStaff) {
                    // Staff calls need no handling in the chef view
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * This and the next five public actions share one shape: a main-scope coroutine runs the
     * helper, and any exception becomes the mapped message from getUserFriendlyErrorMessage.
     */
    fun confirmPayment(order: Order) {
        viewModelScope.launch {
            try {
                confirmPaymentAction(order)
            } catch (e: Exception) {
                _uiState.update { it.copy(errorMessage = getUserFriendlyErrorMessage(e)) }
            }
        }
    }

    fun markOrderAsReady(order: Order) {
        viewModelScope.launch {
            try {
                markOrderAsReadyAction(order)
            } catch (e: Exception) {
                _uiState.update { it.copy(errorMessage = getUserFriendlyErrorMessage(e)) }
            }
        }
    }

    fun cancelOrder(order: Order) {
        viewModelScope.launch {
            try {
                cancelOrderAction(order)
            } catch (e: Exception) {
                _uiState.update { it.copy(errorMessage = getUserFriendlyErrorMessage(e)) }
            }
        }
    }

    fun reopenOrder(order: Order) {
        viewModelScope.launch {
            try {
                runReopenOrder(order)
            } catch (e: Exception) {
                _uiState.update { it.copy(errorMessage = getUserFriendlyErrorMessage(e)) }
            }
        }
    }

    fun setItemStatus(order: Order, itemId: Int, status: String) {
        viewModelScope.launch {
            try {
                runSetItemStatus(order, itemId, status)
            } catch (e: Exception) {
                _uiState.update { it.copy(errorMessage = getUserFriendlyErrorMessage(e)) }
            }
        }
    }

    fun cancelOrderItem(order: Order, itemToCancel: OrderItem) {
        viewModelScope.launch {
            try {
                cancelOrderItemAction(order, itemToCancel)
            } catch (e: Exception) {
                _uiState.update { it.copy(errorMessage = getUserFriendlyErrorMessage(e)) }
            }
        }
    }

    fun dismissHighlight(orderId: String) {
        // Removing an id that is not highlighted leaves the state as it was.
        _uiState.update { it.copy(highlightedOrderIds = it.highlightedOrderIds - orderId) }
    }

    fun printOrderReceipt(order: Order) {
        // Printing runs on Dispatchers.Default, and its error shows the raw exception message
        // instead of the mapped text.
        viewModelScope.launch(Dispatchers.Default) {
            try {
                runPrintOrderReceipt(order)
            } catch (e: Exception) {
                _uiState.update { it.copy(errorMessage = "Failed to print receipt: ${e.message}") }
            }
        }
    }

    fun addLoyaltyPhoneToOrder(orderId: String, phone: String) {
        viewModelScope.launch {
            try {
                // The returned order is stored first, then a full refresh with the spinner
                // follows; a failure at any step shows the raw message.
                val updatedOrder = apiClient.addLoyaltyPhone(orderId, phone)
                orderRepository.handleRealTimeOrderUpdate(updatedOrder)
                refreshOrders()
            } catch (e: Exception) {
                _uiState.update { it.copy(errorMessage = "Failed to update phone: ${e.message}") }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the socket collection when the view model is cleared.
        webSocketJob?.cancel()
    }
}
