/*
 * Pushes locally queued offline changes to the server through the API client, one at a time, then
 * runs the offline order sync. Each queued mutation is matched on its entityType and action, its
 * JSON payload is read, and the matching API call is made. After the call returns, the mutation is
 * deleted from the queue. A missing payload field skips that mutation and leaves it queued, while
 * an exception ends the pass. Table creation also rewrites the local table row so it carries the
 * id the server assigned.
 */
package com.selrerex.admin.data.sync

import com.selrerex.admin.data.local.db.dao.OfflineMutationDao
import com.selrerex.admin.data.local.db.dao.TableDao
import com.selrerex.admin.data.local.db.entities.TableEntity
import com.selrerex.admin.di.OrderSyncEngine
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.CreateTableRequest
import com.selrerex.admin.network.OrderStatusUpdateRequest
import com.selrerex.admin.network.UpdateMenuItemRequest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Concurrency-safe background sync worker.
 * Reads unsynced operations from local OfflineMutationDao and pushes them to the cloud server.
 */
class BackgroundSyncScheduler(
    private val offlineMutationDao: OfflineMutationDao,
    private val tableDao: TableDao,
    private val apiClient: SelreRexApiClient,
    private val orderSyncEngine: OrderSyncEngine
) {
    /**
     * Only one pass runs at a time per scheduler instance; a second caller suspends until the
     * running pass, including the order sync, finishes.
     */
    private val mutex = Mutex()

    /**
     * Sync all pending offline changes to the cloud server.
     * Ensures sequential queries using Mutex to prevent concurrent block syncs.
     */
    suspend fun syncPendingMutations() {
        mutex.withLock {
            // The queue is read once, so mutations added during a pass wait for the next call;
            // they are handled in the order the DAO returns them.
            val pendingMutations = offlineMutationDao.getAllMutations()
            
            // Any entityType or action not matched below does nothing, yet still reaches the
            // delete and leaves the queue.
            for (mutation in pendingMutations) {
                try {
                    when (mutation.entityType) {
                        "menu_item" -> {
                            if (mutation.action == "update_availability") {
                                val jsonBody = Json.parseToJsonElement(mutation.payloadJson).jsonObject
                                // A `continue` here jumps to the next mutation before the delete,
                                // so a payload lacking a field stays queued and is retried on
                                // every pass.
                                val restaurantId = jsonBody["restaurantId"]?.jsonPrimitive?.content ?: continue
                                val categoryId = jsonBody["categoryId"]?.jsonPrimitive?.content ?: continue
                                val itemId = jsonBody["itemId"]?.jsonPrimitive?.content ?: continue
                                // Strict parsing accepts only "true" or "false" exactly; "TRUE" or
                                // "1" yields null and the mutation is skipped.
                                val isAvailable = jsonBody["isAvailable"]?.jsonPrimitive?.content?.toBooleanStrictOrNull() ?: continue
                                
                                // Every field except isAvailable is sent as null, so the request
                                // carries only the availability change.
                                val request = UpdateMenuItemRequest(name = null, description = null, price = null, discountPrice = null, isAvailable = isAvailable, bogoBuyQuantity = null, bogoGetQuantity = null, category = null, parcelChargeAmount = null, parcelChargePerQuantity = null, gstPercentage = null, isGstInclusive = null)
                                apiClient.updateMenuItem(restaurantId, categoryId, itemId, request)
                            }
                        }
                        "table" -> {
                            if (mutation.action == "create") {
                                val jsonBody = Json.parseToJsonElement(mutation.payloadJson).jsonObject
                                val restaurantId = jsonBody["restaurantId"]?.jsonPrimitive?.content ?: continue
                                val name = jsonBody["name"]?.jsonPrimitive?.content ?: continue
                                val tempId = jsonBody["tempId"]?.jsonPrimitive?.content ?: continue
                                
                                // The server returns the table with its own id, which replaces the
                                // local placeholder id below.
                                val serverTable = apiClient.createTable(restaurantId, CreateTableRequest(name))
                                
                                // Find the optimistically created entity and replace it with the server entity
                                val allDbTables = tableDao.getTables(restaurantId).firstOrNull() ?: kotlin.collections.emptyList()
                                // The first value emitted by the table flow is taken as the
                                // current local list; if it emits nothing, the list is empty and
                                // no placeholder is found.
                                val optimisticEntity = allDbTables.find { it.id == tempId }
                                
                                // The placeholder row is removed before the server row is
                                // inserted, so the table does not appear twice under two ids.
                                if (optimisticEntity != null) {
                                    tableDao.deleteTable(optimisticEntity)
                                }
                                
                                // Server fields are combined with the layout position the
                                // placeholder held; if no placeholder is found, the position falls
                                // back to 0f, 0f.
                                val finalEntity = TableEntity(
                                    serverTable.id,
                                    serverTable.name,
                                    restaurantId,
                                    serverTable.uniqueIdentifier,
                                    serverTable.guestPin,
                                    serverTable.isOccupied,
                                    optimisticEntity?.posX ?: 0f,
                                    optimisticEntity?.posY ?: 0f
                                )
                                // The inserted row is keyed by the server id, so later edits to
                                // this table refer to the real id.
                                tableDao.insertTable(finalEntity)
                            } else if (mutation.action == "delete") {
                                val jsonBody = Json.parseToJsonElement(mutation.payloadJson).jsonObject
                                val restaurantId = jsonBody["restaurantId"]?.jsonPrimitive?.content ?: continue
                                val tableId = jsonBody["id"]?.jsonPrimitive?.content ?: continue
                                
                                // Skip deleting from server if it's an optimistic (temp) table
                                if (!tableId.startsWith("temp_")) {
                                    // Ids with the temp_ prefix skip the server call, but the
                                    // mutation is still deleted from the queue afterwards.
                                    apiClient.deleteTable(restaurantId, tableId)
                                }
                            }
                        }
                        "order" -> {
                            // A table bill settled while offline is confirmed with its payment method.
                            if (mutation.action == "settle") {
                                val jsonBody = Json.parseToJsonElement(mutation.payloadJson).jsonObject
                                val orderId = jsonBody["orderId"]?.jsonPrimitive?.content ?: continue
                                val paymentMethod = jsonBody["paymentMethod"]?.jsonPrimitive?.content ?: continue
                                // This is the two-argument call, which passes the payment method
                                // recorded when the bill was settled offline.
                                apiClient.confirmPaymentStaff(orderId, paymentMethod)
                            }
                        }
                        "socket_message" -> {
                            if (mutation.action == "confirm_payment") {
                                val jsonBody = Json.parseToJsonElement(mutation.payloadJson).jsonObject
                                val orderId = jsonBody["orderId"]?.jsonPrimitive?.content ?: continue
                                // Unlike the settle path, this is the single-argument call, with
                                // no payment method.
                                apiClient.confirmPaymentStaff(orderId)
                            } else if (mutation.action == "mark_ready") {
                                val jsonBody = Json.parseToJsonElement(mutation.payloadJson).jsonObject
                                val orderId = jsonBody["orderId"]?.jsonPrimitive?.content ?: continue
                                val restaurantId = jsonBody["restaurantId"]?.jsonPrimitive?.content ?: continue
                                
                                // Dynamically fetch restaurant order statuses to find the "Ready" or "Completed" status ID
                                val statuses = apiClient.getOrderStatuses(restaurantId)
                                // The first status in the returned list whose name is "Ready" or
                                // "Completed", ignoring case, is used. If "Completed" comes before
                                // "Ready" in that list, "Completed" is chosen.
                                val readyStatus = statuses.find { 
                                    it.name.equals("Ready", ignoreCase = true) || 
                                    it.name.equals("Completed", ignoreCase = true) 
                                }
                                
                                // When neither name is present, only a log line is written, and
                                // the mutation is still deleted as if it had synced.
                                if (readyStatus != null) {
                                    val statusRequest = OrderStatusUpdateRequest(readyStatus.id)
                                    apiClient.updateOrderStatus(orderId, statusRequest)
                                } else {
                                    println("BackgroundSyncScheduler: No 'Ready' or 'Completed' status found for restaurant $restaurantId")
                                }
                            }
                        }
                    }
                    // On successful sync, delete mutation from offline outbox
                    offlineMutationDao.deleteMutation(mutation.id)
                } catch (e: Exception) {
                    // Log the error and stop; the failed mutation stays queued for the next sync
                    println("BackgroundSyncScheduler: Sync failed for mutation ID ${mutation.id} - ${e.message}")
                    // Breaking instead of continuing stops the pass, so no later mutation is
                    // applied ahead of the failed one. The order sync after the loop still runs.
                    break
                }
            }
            // Offline counter orders go after the queued mutations, on every pass.
            orderSyncEngine.syncOfflineOrders()
        }
    }
}
