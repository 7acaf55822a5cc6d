/*
 * Backs a table's point-of-sale screen. It restores the table's active order from the local
 * database into a cart, lets staff change quantities, and on submit prints kitchen tickets for
 * newly added quantities before sending the order to the server. All screen state is one
 * TableOrderUiState held in a StateFlow, and every change replaces it through update. Construction
 * starts loading the active order and watching the restaurant's country and currency, and
 * loadActiveOrder runs again after a socket reconnect. If the server call fails with anything but
 * a client error or a "Cannot modify order" message, submitOrder saves the whole cart locally as
 * an unsynced Pending order.
 */
package com.selrerex.admin.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrerex.admin.data.local.db.dao.MenuDao
import com.selrerex.admin.data.local.db.dao.OrderDao
import com.selrerex.admin.data.local.db.dao.ReceiptConfigDao
import com.selrerex.admin.data.local.db.dao.RestaurantDao
import com.selrerex.admin.data.local.db.entities.OrderEntity
import com.selrerex.admin.data.local.db.entities.OrderItemEntity
import com.selrerex.admin.data.local.db.entities.TableEntity
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.CounterOrderItemRequest
import com.selrerex.admin.network.CounterOrderRequest
import com.selrerex.admin.network.MenuItem
import com.selrerex.admin.network.ModifyOrderItemRequest
import com.selrerex.admin.network.ModifyOrderRequest
import com.selrerex.admin.platform.PrinterService
import com.selrerex.admin.ui.utils.ReceiptBuilderHelper
import io.ktor.client.plugins.ClientRequestException
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Bound to one restaurant and one table for its whole lifetime; the table's name is the key for
 * order lookups, tickets and requests.
 */
class TableOrderViewModel(
    private val orderDao: OrderDao,
    private val restaurantId: String,
    private val table: TableEntity,
    private val apiClient: SelreRexApiClient,
    private val printerService: PrinterService,
    private val receiptConfigDao: ReceiptConfigDao,
    private val menuDao: MenuDao,
    private val restaurantDao: RestaurantDao
) : ViewModel() {

    /**
     * Single holder of screen state; update applies each copy atomically, so the cart edits and
     * the coroutine loads do not overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(TableOrderUiState())
    val uiState: StateFlow<TableOrderUiState> = _uiState.asStateFlow()

    /**
     * The phone is read only when a new order is created, where it is sent as guestUserPhone.
     */
    fun updateLoyaltyPhone(phone: String?) {
        _uiState.update { it.copy(loyaltyPhone = phone) }
    }

    /**
     * Both loads run as separate coroutines, so which finishes first is not fixed; the
     * vacant-table branch of loadActiveOrder carries country and currencyCode over so it does not
     * erase what this watch set.
     */
    init {
        loadActiveOrder()
        loadRestaurantCountry()
    }

    private fun loadRestaurantCountry() {
        viewModelScope.launch {
            try {
                // The collection lasts until the scope is cancelled, so later restaurant changes
                // in the database reach the state, and distinctUntilChanged skips emissions where
                // the matching restaurant is equal. Any exception ends the watch silently.
                restaurantDao.getAllRestaurants().map { list -> 
                    list.find { it.id == restaurantId } 
                }.distinctUntilChanged().collect { rest ->
                    _uiState.update { it.copy(country = rest?.country, currencyCode = rest?.currencyCode) }
                }
            } catch (e: Exception) {
            }
        }
    }

    fun onSocketConnected() {
        // Resync the table's order state after the socket (re)connects
        println("TableOrderViewModel: Socket connected - triggering state sync.")
        loadActiveOrder()
    }

    fun loadActiveOrder() {
        viewModelScope.launch {
            // Find an active order tied to this exact table
            val existingOrder = orderDao.getActiveOrderForTable(restaurantId, table.name)
            if (existingOrder != null) {
                // Rebuild the cart from the stored order lines using placeholder menu items
                val existingItems = existingOrder.items.map { item ->
                    val actualMenuItemId = item.menuItemId ?: kotlin.math.abs(Random.nextInt()).toString()
                    // Try to extract the price
                    val reconstructedPrice = if (item.price > 0.0) item.price.toString() else "0.0"
                    val menuItem = MenuItem(
                        id = actualMenuItemId,
                        name = item.nameAtOrder,
                        description = "",
                        price = reconstructedPrice,
                        discountPrice = null,
                        isAvailable = true,
                        bogoBuyQuantity = null,
                        bogoGetQuantity = null,
                        parcelChargeAmount = null,
                        parcelChargePerQuantity = null,
                        gstPercentage = null,
                        isGstInclusive = null
                    )
                    CartItem(menuItem = menuItem, quantity = item.quantity)
                }

                val modifiableStatus = existingOrder.order.status ?: ""
                // The comparison ignores case, and a null status counts as modifiable; only the
                // listed statuses lock the order.
                val isModifiable = !modifiableStatus.equals("Preparing", true) &&
                                   !modifiableStatus.equals("Ready", true) &&
                                   !modifiableStatus.equals("Served", true) &&
                                   !modifiableStatus.equals("Completed", true) &&
                                   !modifiableStatus.equals("Cancelled", true) &&
                                   !modifiableStatus.equals("Rejected", true)

                _uiState.update { 
                    it.copy(
                        activeOrder = existingOrder,
                        cartItems = existingItems,
                        totalAmount = calculateTotal(existingItems),
                        isOrderModifiable = isModifiable
                    )
                }
            } else {
                // Table is vacant: clear out any leftover cart items so the POS is blank
                _uiState.update { TableOrderUiState(country = it.country, currencyCode = it.currencyCode) }
            }
        }
    }

    /**
     * Cart lines are keyed by menu item id: an id already present gains one, a new id is appended
     * with quantity 1, and the total is recomputed from the new list.
     */
    fun addToCart(item: MenuItem) {
        _uiState.update { currentState ->
            val existingItem = currentState.cartItems.find { it.menuItem.id == item.id }
            val updatedCart = if (existingItem != null) {
                currentState.cartItems.map { cartItem ->
                    if (cartItem.menuItem.id == item.id) cartItem.copy(quantity = cartItem.quantity + 1) else cartItem
                }
            } else {
                currentState.cartItems + CartItem(menuItem = item, quantity = 1)
            }
            currentState.copy(
                cartItems = updatedCart,
                totalAmount = calculateTotal(updatedCart)
            )
        }
    }

    /**
     * A quantity above 1 drops by one, a quantity of 1 removes the line, and an id not in the cart
     * leaves the state unchanged.
     */
    fun decreaseCartItem(item: MenuItem) {
        _uiState.update { currentState ->
            val existingItem = currentState.cartItems.find { it.menuItem.id == item.id }
            if (existingItem != null) {
                val updatedCart = if (existingItem.quantity > 1) {
                    currentState.cartItems.map { cartItem ->
                        if (cartItem.menuItem.id == item.id) cartItem.copy(quantity = cartItem.quantity - 1) else cartItem
                    }
                } else {
                    currentState.cartItems.filterNot { it.menuItem.id == item.id }
                }
                currentState.copy(
                    cartItems = updatedCart,
                    totalAmount = calculateTotal(updatedCart)
                )
            } else {
                currentState
            }
        }
    }

    fun clearCart() {
        _uiState.update {
            it.copy(cartItems = emptyList(), totalAmount = 0.0)
        }
    }

    /**
     * A null or unparsable price counts as 0. For example "120.50" x2 plus "30" x1 gives 241.0 +
     * 30.0 = 271.0.
     */
    private fun calculateTotal(cart: List<CartItem>): Double {
        return cart.sumOf { (it.menuItem.price?.toDoubleOrNull() ?: 0.0) * it.quantity }
    }

    /**
     * Launched without being awaited on Dispatchers.Default, so submitOrder goes on to its server
     * call while printing proceeds.
     */
    private fun printKOT(newItems: List<CartItem>, tokenNumber: Int?) {
        viewModelScope.launch(Dispatchers.Default) {
            val address = printerService.getSavedPrinterAddress()
            if (address.isNullOrEmpty()) {
                println("TableOrderViewModel: No printer address configured. Skipping KOT print.")
                return@launch
            }

            val config = receiptConfigDao.getReceiptConfigByRestaurantId(restaurantId)
            // Without a saved config the mode is COMBINED, and any value other than NONE or SPLIT
            // also takes the combined branch.
            val mode = config?.kotPrintMode ?: "COMBINED"

            if (mode == "NONE") {
                println("TableOrderViewModel: KOT printing disabled via config.")
                return@launch
            }

            if (mode == "SPLIT") {
                try {
                    // Only the first emission of the menu flow is read, giving a snapshot of the
                    // menu for mapping item ids to category names.
                    val menu = menuDao.getMenu().firstOrNull() ?: emptyList()
                    // If an id appears under several categories, toMap keeps the pairing from the
                    // last one.
                    val itemIdToCatName = menu.flatMap { cat ->
                        cat.menuItems.map { item -> item.id to cat.category.name }
                    }.toMap()

                    // One slip per menu category
                    val groupedItems = newItems.groupBy { itemIdToCatName[it.menuItem.id] ?: "Other" }

                    for ((categoryName, catItems) in groupedItems) {
                        // Items whose id is absent from the menu, such as the random ids made in
                        // loadActiveOrder, land on an "Other" slip. The order id is read from the
                        // state at print time and is NEW when there is no active order.
                        val kotSlipText = ReceiptBuilderHelper.buildKotSlipText(
                            restaurant = null,
                            categoryName = categoryName,
                            orderId = _uiState.value.activeOrder?.order?.id ?: "NEW",
                            tokenNumber = tokenNumber,
                            tableIdentifier = table.name,
                            items = catItems.map { it.menuItem.name to it.quantity }
                        )
                        printerService.printReceipt(address, kotSlipText)
                    }
                } catch (e: Exception) {
                    println("TableOrderViewModel: Failed to print split KOT slips - ${e.message}")
                }
            } else {
                // One ticket for all new items, headed by the table name and the token, or NEW
                // when there is no token.
                val builder = StringBuilder()
                builder.append("\n================================\n")
                builder.append("       KITCHEN ORDER TICKET\n")
                builder.append("      TABLE: ${table.name}\n")
                builder.append("      ORDER #: ${tokenNumber ?: "NEW"}\n")
                builder.append("================================\n\n")

                for (item in newItems) {
                    builder.append("${item.quantity}x ${item.menuItem.name}\n")
                }

                builder.append("\n================================\n\n\n\n")
                printerService.printReceipt(address, builder.toString())
            }
        }
    }

    /**
     * The cart and active order are read before launching, so the submit works on the state as it
     * was at the call.
     */
    fun submitOrder(onSuccess: () -> Unit) {
        val currentCart = _uiState.value.cartItems
        val activeOrder = _uiState.value.activeOrder

        viewModelScope.launch {
            _uiState.update { it.copy(isSaving = true) }

            // Stored quantities are summed per menu item id, so two stored lines of one item with
            // 2 and 1 give 3; lines without an id are skipped.
            val originalMap = mutableMapOf<String, Int>()
            activeOrder?.items?.forEach { itm ->
                val id = itm.menuItemId
                if (id != null) {
                    originalMap[id] = (originalMap[id] ?: 0) + itm.quantity
                }
            }

            // Only an existing order whose cart holds exactly the stored ids with equal quantities
            // counts as unchanged; a new order never does, even with an empty cart.
            val isSame = activeOrder != null && currentCart.size == originalMap.size && 
                         currentCart.all { originalMap[it.menuItem.id] == it.quantity }
            if (isSame) {
                println("TableOrderViewModel: No changes detected. Closing.")
                _uiState.update { it.copy(isSaving = false) }
                onSuccess()
                return@launch
            }

            // Only quantities added since the stored order go to the kitchen
            val kotCart = currentCart.mapNotNull { cartItem ->
                val origQty = originalMap[cartItem.menuItem.id] ?: 0
                // For example, stored 2 and cart 5 sends 3 to the kitchen, while lowered or
                // removed quantities print nothing.
                val diff = cartItem.quantity - origQty
                if (diff > 0) {
                    cartItem.copy(quantity = diff)
                } else {
                    null
                }
            }

            // An existing order keeps its token. A new one takes the token of today's newest stored
            // order plus one, wrapping after 200: last 199 gives 200, last 200 gives 1.
            val assignedToken: Int? = activeOrder?.order?.tokenNumber ?: run {
                // The prefix is the UTC date as yyyy-MM-dd, the form createdAt starts with.
                val todayDatePrefix = java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString()
                val lastToken = orderDao.getLastTokenForDate(restaurantId, todayDatePrefix) ?: 0
                val nextToken = lastToken + 1
                // Daily tokens wrap back to 1 after 200
                if (nextToken > 200) 1 else nextToken
            }

            // The ticket is printed before the server call, so it goes out even when the submit is
            // later rejected or saved locally.
            if (kotCart.isNotEmpty()) {
                printKOT(kotCart, assignedToken)
            }

            try {
                if (activeOrder != null) {
                    // A modification sends the full cart with absolute quantities, not the kitchen
                    // difference.
                    val modifyItems = currentCart.map { cartItem ->
                        ModifyOrderItemRequest(
                            menuItemId = cartItem.menuItem.id,
                            quantity = cartItem.quantity
                        )
                    }
                    val modifyReq = ModifyOrderRequest(items = modifyItems)
                    apiClient.modifyOrder(activeOrder.order.id, modifyReq)
                    println("TableOrderViewModel: Server modified the order!")
                } else {
                    // With no stored order every cart line keeps its full quantity in kotCart.
                    // Lines whose id parses as a Long are left out of the request.
                    val reqItems = kotCart.mapNotNull { cartItem ->
                        if (cartItem.menuItem.id.toLongOrNull() != null) {
                            null
                        } else {
                            CounterOrderItemRequest(
                                menuItemId = cartItem.menuItem.id,
                                quantity = cartItem.quantity
                            )
                        }
                    }
                    val createReq = CounterOrderRequest(
                        items = reqItems,
                        tableIdentifier = table.name,
                        orderType = "Dine-In",
                        guestUserPhone = _uiState.value.loyaltyPhone
                    )
                    // Only completion matters here; the returned value is not used.
                    apiClient.createCounterOrder(restaurantId, createReq)
                    println("TableOrderViewModel: Server created the order!")
                }

                _uiState.update { it.copy(isSaving = false) }
                onSuccess()
            } catch (e: Exception) {
                println("TableOrderViewModel: Network error: ${e.message}. Falling back to offline save or propagating exception.")
                
                // Client errors and "Cannot modify order" end the submit without calling
                // onSuccess. Every other failure falls through to a local unsynced save.
                val isValidationError = e is ClientRequestException || 
                                        e.message?.contains("Cannot modify order") == true
                
                // The cart and activeOrder stay as they are, so the same cart can be submitted
                // again.
                if (isValidationError) {
                    _uiState.update { it.copy(isSaving = false) }
                    return@launch
                }

                // An existing order keeps its server id, so the local write targets that same
                // order; a new one gets a "local_" id with a random non-negative number.
                val orderId = activeOrder?.order?.id ?: "local_${kotlin.math.abs(Random.nextLong())}"
                // The original createdAt is kept when modifying, so the order's date prefix does
                // not move to the day of the edit. A new one is stamped in UTC ISO form, as the
                // server stamps its orders.
                val issuedAt = activeOrder?.order?.createdAt ?: java.time.Instant.now().toString()
                
                // The total is recomputed from the cart, and the order is stored as Pending and
                // unsynced whatever its earlier status was.
                val orderEntity = OrderEntity(
                    id = orderId,
                    tokenNumber = assignedToken,
                    totalAmount = calculateTotal(currentCart),
                    isPaid = false,
                    isCompleted = false,
                    orderType = "Dine-In",
                    status = "Pending",
                    tableIdentifier = table.name,
                    createdAt = issuedAt,
                    restaurantId = restaurantId,
                    isSynced = false
                )

                val orderItems = currentCart.map { cartItem ->
                    OrderItemEntity(
                        id = kotlin.math.abs(Random.nextInt()),
                        orderId = orderId,
                        nameAtOrder = cartItem.menuItem.name,
                        quantity = cartItem.quantity,
                        price = cartItem.menuItem.price?.toDoubleOrNull() ?: 0.0,
                        menuItemId = cartItem.menuItem.id
                    )
                }

                // The order row is written first, then its old lines are deleted and the cart's
                // lines inserted, so the local order holds exactly the current cart and no
                // leftover lines from earlier saves.
                orderDao.insertOrder(orderEntity)
                orderDao.deleteOrderItemsForOrder(orderId)
                orderDao.insertOrderItems(orderItems)

                _uiState.update { it.copy(isSaving = false) }
                onSuccess()
            }
        }
    }
}
