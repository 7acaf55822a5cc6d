/*
 * Builds a plain-text chit for an order and sends it to the saved printer, with problems reported
 * through the view model's UI state error message. Table orders get a runner chit with only the
 * items that are Ready or prepared. Every other order gets a bag tag with all of its items. A
 * loyalty block is added whenever a guest phone is present.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.network.Order
import kotlinx.coroutines.flow.update

suspend fun ChefViewModel.runPrintOrderReceipt(order: Order) {
    // An order counts as a table order when its type matches case-insensitively or when it carries
    // any table identifier.
    val isTableOrder =
        order.orderType.equals("table_order", ignoreCase = true) || !order.tableIdentifier.isNullOrEmpty()
    val receiptBuilder = StringBuilder()
    
    receiptBuilder.append("\n================================\n")
    
    if (isTableOrder) {
        receiptBuilder.append("         RUNNER CHIT\n")
        receiptBuilder.append("      ${order.tableIdentifier ?: "TABLE"}\n")
        receiptBuilder.append("================================\n\n")

        // Only items that are ready to be taken to the table
        val itemsToRun = order.items.filter { it.status?.name == "Ready" || it.isPrepared }
        if (itemsToRun.isEmpty()) {
            receiptBuilder.append("No new items ready to run.\n")
        } else {
            for (item in itemsToRun) {
                receiptBuilder.append("${item.quantity}x ${item.nameAtOrder}\n")
            }
        }
    } else {
        receiptBuilder.append("           BAG TAG\n")
        // When there is no token number, the tag uses the first four characters of the order id
        // instead.
        receiptBuilder.append("      TOKEN #${order.tokenNumber ?: order.id?.take(4)}\n")
        receiptBuilder.append("================================\n\n")
        
        for (item in order.items) {
            receiptBuilder.append("${item.quantity}x ${item.nameAtOrder}\n")
        }
    }

    if (!order.guestUserPhone.isNullOrBlank()) {
        receiptBuilder.append("--------------------------------\n")
        receiptBuilder.append("Loyalty Phone: ${order.guestUserPhone}\n")
        receiptBuilder.append("Points Earned: ${order.pointsEarned ?: 0} pts\n")
    }

    receiptBuilder.append("\n================================\n\n\n\n")
    
    val printText = receiptBuilder.toString()
    val printerAddress = printerService.getSavedPrinterAddress()
    
    try {
        // A missing address is shown as an error instead of being thrown, so only exceptions from
        // printReceipt reach the catch.
        if (printerAddress.isNullOrEmpty()) {
            _uiState.update { it.copy(errorMessage = "No Printer Connected. Setup in Profile.") }
        } else {
            printerService.printReceipt(printerAddress, printText)
        }
    } catch (e: Exception) {
        _uiState.update { it.copy(errorMessage = "Print Failed. Please check the printer.") }
    }
}
