/*
 * Prints one order's customer receipt, then, depending on the restaurant's receipt config, a
 * self-service slip and kitchen order tickets, all to the saved printer address. Restaurant data,
 * config, DAOs, the API client and the printer service all come from the given TablesViewModel,
 * and problems are reported by setting the error field of its UI state. The receipt is printed
 * first: if no printer is saved or the receipt print fails, the run stops before any slip or
 * ticket. Kitchen ticket failures set an error but do not stop later tickets.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.data.local.db.entities.OrderWithItems
import com.selrerex.admin.ui.utils.ReceiptBuilderHelper
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

internal class PrintOrderReceiptAction(
    private val viewModel: TablesViewModel,
    private val orderWithItems: OrderWithItems,
) {
    suspend fun run() {
        val order = orderWithItems.order
        val restaurant = viewModel.restaurantDao.getRestaurantById(viewModel.restaurantId)
        val config = viewModel.receiptConfigRepository.getReceiptConfig(viewModel.restaurantId)
        // Loyalty points come from the server-side copy of the order; missing on any failure.
        val compiledPoints =
            try {
                // Both the active and the completed lists are fetched so the order is found in
                // either state; if either call throws, or no order matches, the points are passed
                // as null.
                val activeOrders = viewModel.apiClient.getChefOrders(viewModel.restaurantId, "active")
                val completedOrders = viewModel.apiClient.getChefOrders(viewModel.restaurantId, "completed")
                val allOrders = activeOrders + completedOrders
                allOrders.find { it.id == order.id }?.pointsEarned
            } catch (e: Exception) {
                null
            }

        val receiptText =
            ReceiptBuilderHelper.buildReceiptText(
                restaurant = restaurant,
                config = config,
                orderId = order.id,
                tokenNumber = order.tokenNumber,
                orderType = order.orderType,
                tableIdentifier = order.tableIdentifier,
                totalAmount = order.totalAmount,
                items = orderWithItems.items.map { it.nameAtOrder to it.quantity },
                billNumber = order.billNumber,
                guestPhone = order.customerPhone,
                pointsEarned = compiledPoints,
            )

        val savedAddress = viewModel.printerService.getSavedPrinterAddress()
        // A null or empty address counts as no printer, and the method returns without printing
        // anything, though the receipt text has already been built.
        if (savedAddress.isNullOrEmpty()) {
            viewModel._uiState.update {
                it.copy(
                    error = "No Printer Connected.",
                )
            }
            return
        }
        // A false result returns before the two-piece slip and kitchen tickets, so nothing reaches
        // the kitchen for this order.
        val success = viewModel.printerService.printReceipt(savedAddress, receiptText)
        if (!success) {
            viewModel._uiState.update {
                it.copy(
                    error = "Print Failed.",
                )
            }
            return
        }
        // With a null config no slip is printed. The slip's print result is ignored, so a failed
        // slip sets no error and the kitchen tickets still print.
        if (config?.twoPieceBilling == true) {
            val slipText =
                ReceiptBuilderHelper.buildKitchenSelfServiceSlipText(
                    restaurant = restaurant,
                    tokenNumber = order.tokenNumber,
                    billNumber = order.billNumber,
                    tableIdentifier = order.tableIdentifier,
                    items = orderWithItems.items.map { it.nameAtOrder to it.quantity },
                )
            viewModel.printerService.printReceipt(savedAddress, slipText)
        }
        // A null config or null mode falls back to COMBINED, and any value other than NONE or
        // SPLIT also takes the combined branch.
        val kotPrintMode = config?.kotPrintMode ?: "COMBINED"
        if (kotPrintMode != "NONE") {
            if (kotPrintMode == "SPLIT") {
                try {
                    // Only the first emission of the menu flow is used; if the flow ends without
                    // emitting, the list is empty and every item is grouped under Other.
                    val categoriesWithItems = viewModel.menuDao.getMenu().firstOrNull() ?: emptyList()
                    // If a menu item id is listed under several categories, toMap keeps the last
                    // category seen.
                    val itemCategoryMap =
                        categoriesWithItems
                            .flatMap { cat ->
                                cat.menuItems.map { item -> item.id to cat.category.name }
                            }.toMap()
                    val groupedItems =
                        orderWithItems.items.groupBy { orderItem ->
                            itemCategoryMap[orderItem.menuItemId ?: ""] ?: "Other"
                        }
                    groupedItems.forEach { (categoryName, items) ->
                        val kotSlipText =
                            ReceiptBuilderHelper.buildKotSlipText(
                                restaurant = restaurant,
                                categoryName = categoryName,
                                orderId = order.id,
                                tokenNumber = order.tokenNumber,
                                tableIdentifier = order.tableIdentifier,
                                items = items.map { it.nameAtOrder to it.quantity },
                            )
                        // A failed slip sets the error, but the loop goes on to print the
                        // remaining categories.
                        if (!viewModel.printerService.printReceipt(savedAddress, kotSlipText)) reportKitchenPrintFailure()
                    }
                } catch (e: Exception) {
                    // Slips printed before the failure are not undone; the failure is logged and
                    // set as the UI error.
                    println("TablesViewModel: Failed to print split KOT slips - ${e.message}")
                    reportKitchenPrintFailure()
                }
            } else {
                try {
                    val combinedText =
                        buildString {
                            append("\n================================\n")
                            append("       KITCHEN ORDER TICKET\n")
                            // A null table prints Counter and a null token prints NEW.
                            append("      TABLE: ${order.tableIdentifier ?: "Counter"}\n")
                            append("      ORDER #: ${order.tokenNumber ?: "NEW"}\n")
                            append("================================\n\n")
                            orderWithItems.items.forEach { item ->
                                append("${item.quantity}x ${item.nameAtOrder}\n")
                            }
                            append("\n================================\n\n\n\n")
                        }
                    if (!viewModel.printerService.printReceipt(savedAddress, combinedText)) reportKitchenPrintFailure()
                } catch (e: Exception) {
                    println("TablesViewModel: Failed to print combined KOT slip - ${e.message}")
                    reportKitchenPrintFailure()
                }
            }
        }
    }

    /**
     * Replaces any earlier error in the UI state, so several failures leave one message.
     */
    private fun reportKitchenPrintFailure() {
        viewModel._uiState.update { it.copy(error = "Kitchen Print Failed.") }
    }
}
