/*
 * Holds the counter checkout screen's state: up to three in-memory carts, their saved drafts, and
 * placing an order with printing. Cart edits go through updateActiveCart, which recomputes the
 * total with calculateTotal and queues a draft save on a one-thread dispatcher behind a mutex; at
 * startup the saved drafts are decoded back into carts. placeOrderAndPrint reads the active cart,
 * derives a bill number and a daily token from local data, and posts the order. If that fails with
 * anything but a ClientRequestException, it builds the order locally instead; it then stores the
 * order, prints the receipt and kitchen slips, and drops the cart. A second checkout call returns
 * early while the isPlacingOrder flag in the shared state is set.
 */
package com.selrerex.admin.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrerex.admin.data.local.db.dao.DraftCartDao
import com.selrerex.admin.data.local.db.dao.MenuDao
import com.selrerex.admin.data.local.db.dao.OrderDao
import com.selrerex.admin.data.local.db.entities.DraftCartEntity
import com.selrerex.admin.data.local.db.entities.OfflineOrderEntity
import com.selrerex.admin.data.local.db.entities.OfflineOrderItemEntity
import com.selrerex.admin.data.local.db.entities.OrderEntity
import com.selrerex.admin.data.local.db.entities.OrderItemEntity
import com.selrerex.admin.data.local.db.entities.RestaurantEntity
import com.selrerex.admin.data.repository.OrderRepository
import com.selrerex.admin.data.repository.ReceiptConfigRepository
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.CounterOrderItemRequest
import com.selrerex.admin.network.CounterOrderRequest
import com.selrerex.admin.network.MenuItem
import com.selrerex.admin.network.Order
import com.selrerex.admin.network.OrderItem
import com.selrerex.admin.network.Restaurant
import com.selrerex.admin.platform.PrinterService
import com.selrerex.admin.ui.utils.DateTimeUtils
import com.selrerex.admin.ui.utils.ReceiptBuilderHelper
import io.ktor.client.plugins.ClientRequestException
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Shown whenever a kitchen slip print returns false or throws, in both split and combined modes.
 */
private const val KITCHEN_PRINT_ERROR = "Failed to print the kitchen ticket. Check printer connection."

class CounterViewModel(
    private val orderDao: OrderDao,
    private val printerService: PrinterService,
    private val apiClient: SelreRexApiClient,
    private val receiptConfigRepository: ReceiptConfigRepository,
    internal val draftCartDao: DraftCartDao,
    private val menuDao: MenuDao
) : ViewModel() {
    /**
     * Every mutator writes through update on this flow, and the UI observes only the read-only
     * uiState view of it.
     */
    private val _uiState = MutableStateFlow(CounterUiState())
    val uiState: StateFlow<CounterUiState> = _uiState.asStateFlow()

    /**
     * Keeps the running refresh job so refreshOrders can tell whether one is still active.
     */
    private var syncJob: Job? = null

    /**
     * Runs once when the view model is built: starts loading the popular items and restores saved
     * drafts in parallel.
     */
    init {
        loadMostOrderedItems()
        // Load saved draft carts
        viewModelScope.launch(Dispatchers.Default) {
            try {
                // Takes a one-shot snapshot from the first emission of the draft flow; with
                // nothing saved, the default cart state is left as is.
                val dbDrafts = draftCartDao.getAllDraftCartsFlow().firstOrNull() ?: emptyList()
                if (dbDrafts.isNotEmpty()) {
                    val loadedCarts = dbDrafts.map { dbCart ->
                        val items = try {
                            // A draft whose JSON cannot be decoded comes back as an empty cart
                            // that still keeps its stored id and total.
                            Json.decodeFromString<List<CartItem>>(dbCart.cartItemsJson)
                        } catch (e: Exception) {
                            emptyList()
                        }
                        CartState(
                            id = dbCart.cartId,
                            items = items,
                            total = dbCart.total
                        )
                    }
                    // Replaces the whole cart list with the restored carts and makes the first
                    // restored cart the active one.
                    _uiState.update { it.copy(carts = loadedCarts, activeCartId = loadedCarts.first().id) }
                }
            } catch (e: Exception) {
                println("CounterViewModel: Failed to load draft carts - ${e.message}")
            }
        }
    }

    /**
     * Loads the 10 most frequently ordered menu item IDs.
     */
    fun loadMostOrderedItems() {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                // The DAO is asked for at most 10 ids; on failure the previous list in the state
                // stays unchanged.
                val ids = orderDao.getMostOrderedMenuItemIds(10)
                _uiState.update { it.copy(mostOrderedItemIds = ids) }
            } catch (e: Exception) {
                println("CounterViewModel: Failed to load most ordered items - ${e.message}")
            }
        }
    }

    // Draft saves run one at a time in the order of the cart changes, so a quick series of changes
    // cannot leave an older cart as the saved draft: they start in order on one thread, and the
    // fair lock holds each one until the write before it, which suspends, is done.
    private val draftSaves = Dispatchers.Default.limitedParallelism(1)
    private val draftWrite = Mutex()

    /**
     * Called from inside the state update lambda for the edited cart; it only launches a
     * coroutine, so the lambda itself does no I/O.
     */
    private fun persistCart(cart: CartState) {
        viewModelScope.launch(draftSaves) {
            draftWrite.withLock { try {
                // Items are written with the explicit list serializer, in the same JSON shape that
                // init decodes when it restores drafts.
                draftCartDao.saveDraftCart(
                    DraftCartEntity(
                        cartId = cart.id,
                        cartItemsJson = Json.encodeToString(ListSerializer(CartItem.serializer()), cart.items),
                        total = cart.total
                    )
                )
            } catch (e: Exception) {
                // A failed write is only logged; the in-memory cart keeps the change.
                println("CounterViewModel: Failed to save draft cart - ${e.message}")
            } }
        }
    }

    fun setShowPrinterDialog(show: Boolean) {
        _uiState.update { it.copy(showPrinterDialog = show) }
    }

    /**
     * Builds a new OrderRepository for the given restaurant on every call and refreshes with
     * offline sync enabled.
     */
    fun refreshOrders(restaurantId: String) {
        // A call made while a sync is running returns without queuing a second one.
        if (syncJob?.isActive == true) return
        syncJob = viewModelScope.launch(Dispatchers.Default) {
            try {
                val repository = OrderRepository(orderDao, restaurantId, apiClient)
                repository.refreshOrders(syncOffline = true)
            } catch (e: Exception) {
                println("CounterViewModel: Auto-sync failed - ${e.message}")
            }
        }
    }

    /**
     * Goes through the same active-job check, so it starts nothing while a sync is still running.
     */
    fun triggerSync(restaurantId: String) {
        refreshOrders(restaurantId)
    }

    fun loadLoyaltyConfig(restaurantId: String) {
        // Runs on the scope's default dispatcher; on failure isLoyaltyEnabled keeps its previous
        // value.
        viewModelScope.launch {
            try {
                val config = apiClient.getLoyaltyConfig(restaurantId)
                _uiState.update { it.copy(isLoyaltyEnabled = config.isEnabled) }
            } catch (e: Exception) {
                println("CounterViewModel: Failed to fetch loyalty config - ${e.message}")
            }
        }
    }

    /**
     * onComplete receives (true, null) after cleanup, or (false, message) when no order object
     * exists; the early guard returns never call it.
     */
    fun placeOrderAndPrint(
        restaurant: Restaurant,
        guestPhone: String? = null,
        guestEmail: String? = null,
        pointsToRedeem: Int? = null,
        onComplete: ((Boolean, String?) -> Unit)? = null
    ) {
        // Returns silently when a checkout is already running, no cart matches activeCartId, or
        // the active cart is empty.
        if (_uiState.value.isPlacingOrder) return
        val activeCartState = _uiState.value.carts.find { it.id == _uiState.value.activeCartId } ?: return
        if (activeCartState.items.isEmpty()) return

        // Set before the coroutine starts, so a quick second tap already sees the flag.
        _uiState.update { it.copy(isPlacingOrder = true) }

        viewModelScope.launch {
            // Read once up front; a null or empty address later skips all printing.
            val printerAddress = printerService.getSavedPrinterAddress()
            
            // 0. Sync orders before checkout
            try {
                // refreshOrders only launches a job and returns, so numbering below does not wait
                // for the sync to finish.
                refreshOrders(restaurant.id)
            } catch (e: Exception) {
                println("CounterViewModel: pre-checkout refreshOrders failed - ${e.message}")
            }

            // 1. Prepare Data & Numbering
            val billConfig = receiptConfigRepository.getReceiptConfig(restaurant.id)
            // With no config or no prefix, the bill number is the padded number alone.
            val prefix = billConfig?.billPrefix ?: ""
            
            // Sequential Bill Number based on the highest one in the local DB
            val onlineBills = orderDao.getRecentBillNumbers(restaurant.id)
            val offlineBills = orderDao.getRecentOfflineBillNumbers(restaurant.id)
            val numberPattern = Regex("\\d+")
            // Online and offline bill numbers are pooled so numbering continues across both; if
            // none parses, maxNum is 0.
            val maxNum = (onlineBills + offlineBills).mapNotNull { num ->
                // Take the last run of digits (e.g., "KOT-00142" -> 142)
                numberPattern.findAll(num).lastOrNull()?.value?.toIntOrNull()
            }.maxOrNull() ?: 0
            // Example: prefix "B" and highest 142 give "B00143"; padStart only pads, so 123456
            // stays six digits.
            val billNumber = "$prefix${(maxNum + 1).toString().padStart(5, '0')}"

            // Local token number for offline orders, wrapping after 200
            val dateStr = DateTimeUtils.getTodayDateString()
            val lastSerial = orderDao.getLastTokenForDate(restaurant.id, dateStr) ?: 0
            // Example: last token 57 gives 58, last token 200 wraps to 1, and no token for today
            // gives 1.
            val localSerial = if (lastSerial + 1 > 200) 1 else lastSerial + 1
            
            // Only menu item ids and quantities are sent; no prices or totals go in the request.
            val itemsRequest = activeCartState.items.map {
                CounterOrderItemRequest(it.menuItem.id, it.quantity)
            }
            val request = CounterOrderRequest(
                items = itemsRequest,
                guestUserPhone = guestPhone,
                guestUserEmail = guestEmail,
                pointsToRedeem = pointsToRedeem
            )

            var orderResponse: Order? = null
            var isOffline = false
            var errorMessage: String? = null
            
            // 2. Attempt Server Synchronization
            try {
                orderResponse = apiClient.createCounterOrder(restaurant.id, request)
            } catch (e: Exception) {
                // A ClientRequestException is treated as a server rejection: its message is kept
                // and no offline order is made. Any other exception builds a local order with the
                // local token and bill number.
                if (e is ClientRequestException) {
                    errorMessage = e.message
                    println("CounterViewModel: Order validation failed: ${e.message}")
                } else {
                    println("CounterViewModel: Switching to Offline Mode: ${e.message}")
                    isOffline = true
                    orderResponse = createLocalOrderObject(activeCartState, localSerial, false, billNumber)
                }
            }

            val finalOrder = orderResponse
            // Only the rejected case arrives here with null; the flag is cleared and the cart is
            // kept for editing.
            if (finalOrder == null) {
                _uiState.update { it.copy(isPlacingOrder = false) }
                onComplete?.invoke(false, errorMessage ?: "Failed to place order.")
                return@launch
            }

            // 3. Save to Local DB
            saveOrderToLocalDb(finalOrder, restaurant.id, isOffline, activeCartState.items)

            // Remove the placed cart's saved draft
            viewModelScope.launch(Dispatchers.Default) {
                try {
                    // The draft delete runs in its own coroutine, and a failure is ignored.
                    draftCartDao.deleteDraftCart(activeCartState.id)
                } catch (_: Exception) {}
            }

            // Map to Entity for printing
            val restaurantEntity = RestaurantEntity(
                restaurant.id, restaurant.name, restaurant.address, restaurant.phoneNumber, restaurant.currencyCode, restaurant.isActive,
                restaurant.isOpen, restaurant.ownerPhoneNumber, restaurant.pincode,
                restaurant.gstin, restaurant.fssaiNumber, restaurant.englishName, restaurant.country
            )
            // The config is read again here and drives the receipt layout, two-piece billing and
            // the KOT mode.
            val config = receiptConfigRepository.getReceiptConfig(restaurant.id)
            // Uses the server's total string when it parses; otherwise uses the cart total
            // computed locally.
            val derivedTotal = finalOrder.totalAmount?.toDoubleOrNull() ?: activeCartState.total
            val receiptText = ReceiptBuilderHelper.buildReceiptText(
                restaurantEntity,
                config,
                finalOrder.id,
                finalOrder.tokenNumber,
                finalOrder.orderType,
                finalOrder.tableIdentifier,
                derivedTotal,
                activeCartState.items.map { it.menuItem.name to it.quantity },
                finalOrder.billNumber,
                guestPhone = finalOrder.guestUserPhone,
                pointsEarned = finalOrder.pointsEarned
            )

            // 5. Hardware Execution
            if (!printerAddress.isNullOrEmpty()) {
                // The self-service slip and kitchen slips are attempted only when this receipt
                // print succeeds.
                val printSuccess = printerService.printReceipt(printerAddress, receiptText)
                if (!printSuccess) {
                    // handlePrinterError clears the flag and opens the dialog, but the cart is
                    // still removed and onComplete still reports true below.
                    handlePrinterError("Failed to print. Check printer connection.")
                } else {
                    // Print Kitchen Self Service Slip in case of two-piece billing
                    if (config?.twoPieceBilling == true) {
                        val selfServiceSlip = ReceiptBuilderHelper.buildKitchenSelfServiceSlipText(
                            restaurant = restaurantEntity,
                            tokenNumber = finalOrder.tokenNumber,
                            billNumber = finalOrder.billNumber,
                            tableIdentifier = finalOrder.tableIdentifier,
                            items = activeCartState.items.map { it.menuItem.name to it.quantity }
                        )
                        // Printed between the receipt and the kitchen tickets only when two-piece
                        // billing is on.
                        printerService.printReceipt(printerAddress, selfServiceSlip)
                    }

                    // A missing mode defaults to COMBINED; any value other than SPLIT or NONE also
                    // prints the combined ticket.
                    val kotPrintMode = config?.kotPrintMode ?: "COMBINED"
                    if (kotPrintMode != "NONE") {
                        if (kotPrintMode == "SPLIT") {
                            // Split print slips per category
                            try {
                                // Maps each menu item id to its category name from the first menu
                                // emission; cart items missing from the map are grouped under
                                // "Other".
                                val menuEntities = menuDao.getMenu().firstOrNull() ?: emptyList()
                                val itemToCategoryMap = menuEntities.flatMap { catWithItems ->
                                    catWithItems.menuItems.map { it.id to catWithItems.category.name }
                                }.toMap()

                                // Prints one slip per category; for example, two drinks and a
                                // pizza in different categories give two slips.
                                activeCartState.items.groupBy { 
                                    itemToCategoryMap[it.menuItem.id] ?: "Other"
                                }.forEach { (category, items) ->
                                    val kotBitmap = ReceiptBuilderHelper.buildKotSlipText(
                                        restaurant = restaurantEntity,
                                        categoryName = category,
                                        orderId = finalOrder.id,
                                        tokenNumber = finalOrder.tokenNumber,
                                        tableIdentifier = finalOrder.tableIdentifier,
                                        items = items.map { it.menuItem.name to it.quantity }
                                    )
                                    // Each failed category slip raises the printer error
                                    // separately, and the remaining categories still print.
                                    if (!printerService.printReceipt(printerAddress, kotBitmap)) handlePrinterError(KITCHEN_PRINT_ERROR)
                                }
                            } catch (e: Exception) {
                                println("CounterViewModel: Failed to print split KOT slips - ${e.message}")
                                handlePrinterError(KITCHEN_PRINT_ERROR)
                            }
                        } else {
                            // Print combined KOT slip
                            try {
                                val kotBuilder = StringBuilder()
                                kotBuilder.append("\n================================\n")
                                kotBuilder.append("       KITCHEN ORDER TICKET\n")
                                // A missing table prints as Counter and a missing token as NEW.
                                kotBuilder.append("      TABLE: ${finalOrder.tableIdentifier ?: "Counter"}\n")
                                kotBuilder.append("      ORDER #: ${finalOrder.tokenNumber ?: "NEW"}\n")
                                kotBuilder.append("================================\n\n")
                                activeCartState.items.forEach { item ->
                                    kotBuilder.append("${item.quantity}x ${item.menuItem.name}\n")
                                }
                                kotBuilder.append("\n================================\n\n\n\n")
                                if (!printerService.printReceipt(printerAddress, kotBuilder.toString())) handlePrinterError(KITCHEN_PRINT_ERROR)
                            } catch (e: Exception) {
                                println("CounterViewModel: Failed to print combined KOT slip - ${e.message}")
                                handlePrinterError(KITCHEN_PRINT_ERROR)
                            }
                        }
                    }
                }
            } else {
                println("CounterViewModel: No printer address configured. Skipping print.")
            }

            // 6. Cleanup UI State
            _uiState.update { state ->
                val updatedCarts = state.carts.filter { it.id != activeCartState.id }
                // Placing the only cart creates an empty one with an id one past the highest, e.g.
                // placing cart 2 alone leaves cart 3.
                val finalCarts = if (updatedCarts.isEmpty()) listOf(CartState(id = (state.carts.maxOfOrNull { it.id } ?: 0) + 1)) else updatedCarts
                // The first remaining cart becomes active, even if another cart was selected
                // before.
                state.copy(
                    carts = finalCarts,
                    activeCartId = finalCarts.first().id,
                    isPlacingOrder = false,
                    lastOrder = finalOrder
                )
            }
            // Reloads the popular items so they include the order just saved.
            loadMostOrderedItems()
            onComplete?.invoke(true, null)
        }
    }

    /**
     * The message only goes to standard output; the visible effect is the printer dialog and the
     * cleared placing flag.
     */
    private fun handlePrinterError(message: String) {
        _uiState.update { it.copy(isPlacingOrder = false) }
        setShowPrinterDialog(true)
        println("TOAST MESSAGE: $message")
    }

    /**
     * Builds an order with a random numeric id, item ids of 0, marked paid and not completed, type
     * Counter, no table, and the cart total as a string.
     */
    private fun createLocalOrderObject(cart: CartState, token: Int, isSynced: Boolean, billNumber: String): Order {
        return Order(
            id = abs(Random.nextLong()).toString(),
            tokenNumber = token,
            isPaid = true,
            isCompleted = false,
            currentStatus = null,
            orderType = "Counter",
            tableIdentifier = null,
            items = cart.items.map {
                OrderItem(
                    id = 0,
                    menuItemId = it.menuItem.id,
                    nameAtOrder = it.menuItem.name,
                    quantity = it.quantity,
                    status = null,
                    priceAtOrder = it.menuItem.price
                )
            },
            createdAt = DateTimeUtils.getTodayDateTimeIsoString(),
            totalAmount = cart.total.toString(),
            billNumber = billNumber
        )
    }

    private suspend fun saveOrderToLocalDb(order: Order, restaurantId: String, isOffline: Boolean, cartItems: List<CartItem>) {
        // Offline orders go to the offline tables: the parent and its items, with offlineOrderId
        // 0, are passed together to one DAO call.
        if (isOffline) {
            val offlineOrder = OfflineOrderEntity(
                restaurantId = restaurantId,
                tokenNumber = order.tokenNumber,
                totalAmount = order.totalAmount?.toDoubleOrNull() ?: 0.0,
                isPaid = order.isPaid,
                orderType = order.orderType,
                tableIdentifier = order.tableIdentifier,
                createdAt = order.createdAt,
                billNumber = order.billNumber
            )
            val items = cartItems.map { 
                OfflineOrderItemEntity(
                    offlineOrderId = 0,
                    menuItemId = it.menuItem.id,
                    nameAtOrder = it.menuItem.name,
                    quantity = it.quantity,
                    price = it.menuItem.price?.toDoubleOrNull() ?: 0.0
                ) 
            }
            orderDao.insertOfflineOrderWithItems(offlineOrder, items)
        } else {
            // Online orders keep the server id, start with status Pending and are marked synced;
            // their items come from the server response, not from the cart.
            val orderEntity = OrderEntity(
                id = order.id,
                tokenNumber = order.tokenNumber,
                totalAmount = order.totalAmount?.toDoubleOrNull() ?: 0.0,
                isPaid = order.isPaid,
                isCompleted = order.isCompleted,
                orderType = order.orderType,
                status = "Pending",
                tableIdentifier = order.tableIdentifier,
                createdAt = order.createdAt,
                restaurantId = restaurantId,
                isSynced = true
            )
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
            // The order row is inserted before its item rows.
            orderDao.insertOrder(orderEntity)
            orderDao.insertOrderItems(itemEntities)
        }
    }

    fun addToCart(item: MenuItem) {
        // Adds 1 to the quantity when the item is already in the cart; otherwise it appends a new
        // line with quantity 1.
        updateActiveCart { cart ->
            val existing = cart.items.find { it.menuItem.id == item.id }
            val updated = if (existing != null) {
                cart.items.map { if (it.menuItem.id == item.id) it.copy(quantity = it.quantity + 1) else it }
            } else {
                cart.items + CartItem(menuItem = item, quantity = 1)
            }
            cart.copy(items = updated, total = calculateTotal(updated))
        }
    }

    fun decreaseCartItem(item: MenuItem) {
        // A line at quantity 1 is removed rather than set to 0; an item not in the cart leaves the
        // cart unchanged, though it is still saved again.
        updateActiveCart { cart ->
            val existing = cart.items.find { it.menuItem.id == item.id }
            if (existing != null) {
                val updated = if (existing.quantity > 1) {
                    cart.items.map { if (it.menuItem.id == item.id) it.copy(quantity = it.quantity - 1) else it }
                } else {
                    cart.items.filterNot { it.menuItem.id == item.id }
                }
                cart.copy(items = updated, total = calculateTotal(updated))
            } else cart
        }
    }

    fun removeCartItem(item: MenuItem) {
        // Drops the whole line at once, whatever its quantity.
        updateActiveCart { cart ->
            val updated = cart.items.filterNot { it.menuItem.id == item.id }
            cart.copy(items = updated, total = calculateTotal(updated))
        }
    }

    fun addNewCart() {
        // Allows at most three carts; the new id is one past the highest, and the new cart becomes
        // active but is not saved until it is edited.
        _uiState.update { state ->
            if (state.carts.size < 3) {
                val newId = (state.carts.maxOfOrNull { it.id } ?: 0) + 1
                state.copy(carts = state.carts + CartState(id = newId), activeCartId = newId)
            } else state
        }
    }

    fun setActiveCart(cartId: Int) {
        // The id is not checked; with no matching cart, edits change nothing and checkout returns
        // early.
        _uiState.update { it.copy(activeCartId = cartId) }
    }

    fun clearActiveCart() {
        // Goes through updateActiveCart, so an empty draft with total 0.0 is saved for this cart.
        updateActiveCart { it.copy(items = emptyList(), total = 0.0) }
    }

    /**
     * Removes the specified cart from the list. Ensures at least one cart remains.
     */
    fun removeCart(cartId: Int) {
        // Works on a snapshot of the current carts and never removes the last remaining cart.
        val updatedCarts = _uiState.value.carts.toMutableList()
        if (updatedCarts.size > 1) {
            updatedCarts.removeAll { it.id == cartId }
            
            // Clear from local drafts
            viewModelScope.launch(Dispatchers.Default) {
                try {
                    draftCartDao.deleteDraftCart(cartId)
                } catch (_: Exception) {}
            }

            // When the removed cart was the active one, the first remaining cart becomes active.
            val newActiveId = if (_uiState.value.activeCartId == cartId) updatedCarts.first().id else _uiState.value.activeCartId
            _uiState.update { it.copy(carts = updatedCarts, activeCartId = newActiveId) }
        }
    }

    /**
     * Applies updateAction only to the cart whose id matches activeCartId and saves that result;
     * with no match, nothing is changed or saved.
     */
    private fun updateActiveCart(updateAction: (CartState) -> CartState) {
        _uiState.update { state ->
            val updatedCarts = state.carts.map { cart ->
                if (cart.id == state.activeCartId) {
                    val newCart = updateAction(cart)
                    persistCart(newCart)
                    newCart
                } else cart
            }
            state.copy(carts = updatedCarts)
        }
    }

    /**
     * Sums a price for each line, using the discount price and BOGO grouping when they apply.
     */
    internal fun calculateTotal(items: List<CartItem>): Double {
        return items.sumOf { 
            val price = (it.menuItem.price?.toDoubleOrNull() ?: 0.0)
            val discountPrice = (it.menuItem.discountPrice?.toDoubleOrNull() ?: 0.0)
            // Example: price "120" with discount "99" gives 99; a discount of "0" or "150" falls
            // back to 120.
            val unitPrice = if (discountPrice > 0 && discountPrice < price) discountPrice else price
            
            // BOGO Calculation
            val buyQty = it.menuItem.bogoBuyQuantity
            val getQty = it.menuItem.bogoGetQuantity
            
            // Example: buy 2 get 1 with quantity 7 makes groups of 3, so 2 full groups charge 4
            // and the 1 left over is charged, giving 5 units.
            val effectiveQuantity = if (buyQty != null && getQty != null && buyQty > 0 && getQty > 0) {
                val groupSize = buyQty + getQty
                val numFullGroups = it.quantity / groupSize
                val remainingItems = it.quantity % groupSize
                (numFullGroups * buyQty) + remainingItems
            } else {
                it.quantity
            }
            
            // With the BOGO example above and a unit price of 100, the line adds 500.
            unitPrice * effectiveQuantity 
        }
    }
}
