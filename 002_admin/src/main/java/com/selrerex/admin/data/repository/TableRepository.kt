/*
 * Keeps one restaurant's tables in a local store in step with the server. Reads come from the
 * local DAO. Writes are optimistic: the local row changes first, then a pending mutation is queued
 * in the offline mutation store, then the API call is tried at once. On success the queued
 * mutation is removed; on failure it stays queued and the error is only printed. Refresh writes
 * the server list locally while keeping positions already saved on the device.
 */
package com.selrerex.admin.data.repository

import com.selrerex.admin.data.local.db.dao.OfflineMutationDao
import com.selrerex.admin.data.local.db.dao.TableDao
import com.selrerex.admin.data.local.db.entities.OfflineMutationEntity
import com.selrerex.admin.data.local.db.entities.TableEntity
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.CreateTableRequest
import com.selrerex.admin.ui.utils.DateTimeUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.serialization.json.JsonPrimitive

class TableRepository(
    private val tableDao: TableDao,
    private val apiClient: SelreRexApiClient,
    private val offlineMutationDao: OfflineMutationDao
) {

    /**
     * Returns the DAO's Flow unchanged and makes no network call, so callers see only rows the
     * other methods have written locally.
     */
    fun getTables(restaurantId: String): Flow<List<TableEntity>> {
        return tableDao.getTables(restaurantId)
    }

    /**
     * Any exception, from the API or the DAO, is caught and printed, so a failure partway through
     * the loop leaves only some tables rewritten. Tables missing from the server list are never
     * removed locally.
     */
    suspend fun refreshTables(restaurantId: String) {
        try {
            val remote = apiClient.getTables(restaurantId)
            
            // Keep the locally saved positions of tables that are already stored;
            // tables not yet known locally start at 0,0.
            
            val existing = tableDao.getTables(restaurantId).firstOrNull() ?: emptyList()
            // Lookup is by id: a stored table "t1" at (120, 40) keeps 120, 40 after refresh, while
            // a table the server returns for the first time gets 0, 0.
            val existingMap = existing.associateBy { it.id }

            remote.forEach { remoteTable ->
                val existing = existingMap[remoteTable.id]
                tableDao.insertTable(
                    TableEntity(
                        id = remoteTable.id,
                        name = remoteTable.name,
                        restaurantId = restaurantId,
                        uniqueIdentifier = remoteTable.uniqueIdentifier,
                        guestPin = remoteTable.guestPin,
                        isOccupied = remoteTable.isOccupied,
                        posX = existing?.posX ?: 0f,
                        posY = existing?.posY ?: 0f
                    )
                )
            }
        } catch (e: Exception) {
            println("TableRepository: Failed to refresh tables online - ${e.message}")
        }
    }

    suspend fun createTable(restaurantId: String, name: String) {
        // 1. Create a local temporary table representation (Optimistic UI)
        val tempId = "temp_${DateTimeUtils.getCurrentEpochMillis()}"
        val tempUniqueId = "temp_unique_${DateTimeUtils.getCurrentEpochMillis()}"
        
        val localTable = TableEntity(
            id = tempId,
            name = name,
            restaurantId = restaurantId,
            uniqueIdentifier = tempUniqueId,
            guestPin = null,
            isOccupied = false,
            posX = 0f,
            posY = 0f
        )
        tableDao.insertTable(localTable)
        
        // The name goes through JsonPrimitive so it is written as a quoted, escaped JSON string,
        // e.g. Bar "A" becomes "Bar \"A\"". The tempId in this payload is what deleteTable later
        // matches on.
        val payload = """{"restaurantId":"$restaurantId","name":${JsonPrimitive(name)},"tempId":"$tempId"}"""
        val mutation = OfflineMutationEntity(entityType = "table", action = "create", payloadJson = payload, timestamp = DateTimeUtils.getCurrentEpochMillis())
        // The returned id is kept so this exact queued row can be removed once the server call
        // succeeds.
        val mutationId = offlineMutationDao.insertMutation(mutation)

        // 2. Attempt to sync to backend
        try {
            val syncedTable = apiClient.createTable(restaurantId, CreateTableRequest(name))
            
            // 3. Success! Swap the temp table with the real table from the backend
            tableDao.deleteTable(localTable)
            // The server's row replaces the temporary one with position reset to 0, 0, since only
            // the snapshot in localTable is deleted and nothing is read back.
            tableDao.insertTable(
                TableEntity(
                    id = syncedTable.id,
                    name = syncedTable.name,
                    restaurantId = restaurantId,
                    uniqueIdentifier = syncedTable.uniqueIdentifier,
                    guestPin = syncedTable.guestPin,
                    isOccupied = syncedTable.isOccupied,
                    posX = 0f,
                    posY = 0f
                )
            )
            
            // 4. Clean up offline mutation
            offlineMutationDao.deleteMutation(mutationId)
        } catch (e: Exception) {
            // Keep the temp table and mutation for a later retry by the background worker
            println("TableRepository: Failed to sync table creation immediately. Will retry via background worker. ${e.message}")
        }
    }

    /**
     * The local row goes first, then any queued create carrying this id as its tempId is dropped,
     * then a delete is queued and sent.
     */
    suspend fun deleteTable(table: TableEntity) {
        tableDao.deleteTable(table)
        // A table still under its temporary id was never created on the server; its queued create
        // goes too, so a later sync does not bring it back.
        offlineMutationDao.getAllMutations()
            .filter { it.entityType == "table" && it.action == "create" && it.payloadJson.contains("\"tempId\":\"${table.id}\"") }
            .forEach { offlineMutationDao.deleteMutation(it.id) }
        // The payload carries the restaurant, id and JSON-encoded name, so the queued delete holds
        // enough to identify the table on retry.
        val payload = """{"restaurantId":"${table.restaurantId}","id":"${table.id}","name":${JsonPrimitive(table.name)}}"""
        val mutation = OfflineMutationEntity(entityType = "table", action = "delete", payloadJson = payload, timestamp = DateTimeUtils.getCurrentEpochMillis())
        val mutationId = offlineMutationDao.insertMutation(mutation)

        try {
            // Only a successful call removes the queued delete; a failure leaves it in the offline
            // mutation store.
            apiClient.deleteTable(table.restaurantId, table.id)
            offlineMutationDao.deleteMutation(mutationId)
        } catch (e: Exception) {
            println("TableRepository: Failed to sync table deletion immediately. Will retry via background worker. ${e.message}")
        }
    }
}
