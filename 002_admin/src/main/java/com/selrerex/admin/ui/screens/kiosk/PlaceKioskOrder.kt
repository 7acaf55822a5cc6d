/*
 * Submits the kiosk cart as a counter order, then tries to print a receipt, reporting progress
 * through Compose state holders the caller owns. The busy flag is set and the error cleared first.
 * An order is created only if none is stored yet, the screen moves to the success step, and then
 * printing runs. The finally block always clears the busy flag. Order failures land in orderError,
 * while print failures are only logged, so a printing problem never takes the screen back from
 * success.
 */
package com.selrerex.admin.ui.screens.kiosk

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.selrerex.admin.data.local.db.entities.RestaurantEntity
import com.selrerex.admin.data.repository.ReceiptConfigRepository
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.CounterOrderItemRequest
import com.selrerex.admin.network.CounterOrderRequest
import com.selrerex.admin.network.Order
import com.selrerex.admin.platform.PrinterService
import com.selrerex.admin.ui.utils.ReceiptBuilderHelper

suspend fun placeKioskOrder(
    cart: SnapshotStateList<KioskCartItem>,
    apiClient: SelreRexApiClient,
    restaurantId: String,
    receiptConfigRepository: ReceiptConfigRepository,
    printerService: PrinterService,
    cartSubtotal: Double,
    isPlacingOrder: MutableState<Boolean>,
    orderError: MutableState<String?>,
    placedOrder: MutableState<Order?>,
    currentStep: MutableState<KioskStep>,
    restaurant: MutableState<RestaurantEntity?>
) {
    isPlacingOrder.value = true
    orderError.value = null
    try {
        // Place order only if not already placed (prevent duplicate on retry)
        if (placedOrder.value == null) {
            val items = cart.map { CounterOrderItemRequest(menuItemId = it.menuItem.id, quantity = it.quantity) }
            val request = CounterOrderRequest(
                items = items,
                orderType = "Counter"
            )
            // If this call throws, placedOrder stays null and the step is not advanced, so a later
            // retry sends the cart again.
            placedOrder.value = apiClient.createCounterOrder(restaurantId, request)
        }
        currentStep.value = KioskStep.SUCCESS
        // Print receipt on the saved thermal printer; print failures don't affect the order
        try {
            val config = receiptConfigRepository.getReceiptConfig(restaurantId)
            val printerAddress = printerService.getSavedPrinterAddress()
            // Printing is skipped without any message when no restaurant is loaded or no printer
            // address is saved.
            if (restaurant.value != null && printerAddress != null && placedOrder.value != null) {
                val receiptText = ReceiptBuilderHelper.buildReceiptText(
                    restaurant = restaurant.value!!,
                    config = config,
                    orderId = placedOrder.value!!.id,
                    tokenNumber = placedOrder.value!!.tokenNumber,
                    orderType = "Kiosk",
                    tableIdentifier = null,
                    totalAmount = placedOrder.value!!.totalAmount?.toDoubleOrNull() ?: cartSubtotal,
                    items = placedOrder.value!!.items.map { Pair(it.nameAtOrder, it.quantity) },
                    billNumber = placedOrder.value!!.billNumber ?: ("K-${placedOrder.value!!.tokenNumber ?: 1}")
                )
                printerService.printReceipt(printerAddress, receiptText)
            }
        } catch (e: Exception) {
            println("Kiosk: Thermal print error - ${e.message}")
        }
    } catch (e: Exception) {
        // The exception message is shown if it has one, otherwise a fixed fallback text.
        orderError.value = e.message ?: "Failed to place kiosk order."
    } finally {
        isPlacingOrder.value = false
    }
}
