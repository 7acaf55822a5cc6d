/*
 * Keeps one restaurant's receipt settings in a local database through the DAO and on a server
 * through the API client, copying the fields by hand between the network model and the entity.
 * Reads check the local row first, then the network, and finally a hard-coded default. Sync always
 * goes to the network. Updates write locally first and then push to the server. The flow reads
 * only from the DAO, so observers see whatever any of these paths inserts.
 */
package com.selrerex.admin.data.repository

import com.selrerex.admin.data.local.db.dao.ReceiptConfigDao
import com.selrerex.admin.data.local.db.entities.ReceiptConfigEntity
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.ReceiptConfig
import kotlinx.coroutines.flow.Flow

class ReceiptConfigRepository(
    private val receiptConfigDao: ReceiptConfigDao,
    private val apiClient: SelreRexApiClient
) {
    
    /**
     * The nullable element type lets observers see that no row exists; collecting it never
     * triggers a network fetch.
     */
    fun getReceiptConfigFlow(restaurantId: String): Flow<ReceiptConfigEntity?> {
        return receiptConfigDao.getReceiptConfigFlow(restaurantId)
    }
    
    /**
     * Never returns null. The network is asked only when no local row exists, so once any row is
     * stored (even the default below), later server changes stay hidden until syncReceiptConfig
     * runs.
     */
    suspend fun getReceiptConfig(restaurantId: String): ReceiptConfigEntity {
        // 1. Try to get from local database first
        val localConfig = receiptConfigDao.getReceiptConfigByRestaurantId(restaurantId)
        if (localConfig != null) {
            return localConfig
        }
        
        try {
            // 2. If not found locally, fetch from network
            val networkConfig = apiClient.getReceiptConfig(restaurantId)
            
            // 3. Convert network model to database entity and save locally
            val entity = ReceiptConfigEntity(
                restaurantId = restaurantId,
                showLogo = networkConfig.showLogo,
                showRestaurantName = networkConfig.showRestaurantName,
                showAddress = networkConfig.showAddress,
                showPincode = networkConfig.showPincode,
                showPhone = networkConfig.showPhone,
                showTaxNumber = networkConfig.showTaxNumber,
                showSafetyNumber = networkConfig.showSafetyNumber,
                showOrderId = networkConfig.showOrderId,
                showToken = networkConfig.showToken,
                footerMessage = networkConfig.footerMessage,
                layoutType = networkConfig.layoutType,
                splitReceiptsByCategory = networkConfig.splitReceiptsByCategory,
                kotPrintMode = networkConfig.kotPrintMode,
                twoPieceBilling = networkConfig.twoPieceBilling,
                billPrefix = networkConfig.billPrefix
            )
            
            // Saving before returning means the next call is served locally; if this insert
            // throws, the catch below returns the default instead of the fetched values.
            receiptConfigDao.insertReceiptConfig(entity)
            return entity
        } catch (e: Exception) {
            // Both a failed fetch and a failed insert of the fetched entity end up here.
            println("ReceiptConfigRepository: Error fetching config - ${e.message}")
            
            // 4. Fall back to a default config if the network fetch or save fails
            val fallback = ReceiptConfigEntity(
                restaurantId = restaurantId,
                showLogo = false,
                showRestaurantName = true,
                showAddress = true,
                showPincode = true,
                showPhone = true,
                showTaxNumber = true,
                showSafetyNumber = true,
                showOrderId = true,
                showToken = true,
                footerMessage = "Thank you! Visit again!",
                layoutType = "DEFAULT",
                splitReceiptsByCategory = false,
                kotPrintMode = "COMBINED",
                twoPieceBilling = false,
                billPrefix = ""
            )
            
            // Once stored, the default is returned by later calls without retrying the network. A
            // failed save is only logged, so the default is still returned and the next call tries
            // the fetch again.
            try {
                receiptConfigDao.insertReceiptConfig(fallback)
            } catch (dbEx: Exception) {
                println("ReceiptConfigRepository: Failed to save fallback locally - ${dbEx.message}")
            }
            return fallback
        }
    }
    
    /**
     * Unlike getReceiptConfig, skips the local lookup and returns null on any failure without
     * writing a default, so the existing local row is left as it was.
     */
    suspend fun syncReceiptConfig(restaurantId: String): ReceiptConfigEntity? {
        try {
            // Force fetch from network and update local DB
            val networkConfig = apiClient.getReceiptConfig(restaurantId)
            
            // This mapping repeats the one in getReceiptConfig; a new field must be added to both
            // and to the reverse mapping in updateReceiptConfig.
            val entity = ReceiptConfigEntity(
                restaurantId = restaurantId,
                showLogo = networkConfig.showLogo,
                showRestaurantName = networkConfig.showRestaurantName,
                showAddress = networkConfig.showAddress,
                showPincode = networkConfig.showPincode,
                showPhone = networkConfig.showPhone,
                showTaxNumber = networkConfig.showTaxNumber,
                showSafetyNumber = networkConfig.showSafetyNumber,
                showOrderId = networkConfig.showOrderId,
                showToken = networkConfig.showToken,
                footerMessage = networkConfig.footerMessage,
                layoutType = networkConfig.layoutType,
                splitReceiptsByCategory = networkConfig.splitReceiptsByCategory,
                kotPrintMode = networkConfig.kotPrintMode,
                twoPieceBilling = networkConfig.twoPieceBilling,
                billPrefix = networkConfig.billPrefix
            )
            
            receiptConfigDao.insertReceiptConfig(entity)
            return entity
        } catch (e: Exception) {
            println("ReceiptConfigRepository: Error syncing config - ${e.message}")
            return null
        }
    }
    
    /**
     * The stored row is keyed by entity.restaurantId, while restaurantId is sent only to the API,
     * so callers should pass matching values. A DAO failure here propagates before any server
     * call.
     */
    suspend fun updateReceiptConfig(restaurantId: String, entity: ReceiptConfigEntity) {
        // 1. Update local database
        receiptConfigDao.insertReceiptConfig(entity)
        
        // 2. Update network/server
        try {
            // The network model has no restaurant field; the id travels as a separate argument to
            // the API call.
            val networkModel = com.selrerex.admin.network.ReceiptConfig(
                showLogo = entity.showLogo,
                showRestaurantName = entity.showRestaurantName,
                showAddress = entity.showAddress,
                showPincode = entity.showPincode,
                showPhone = entity.showPhone,
                showTaxNumber = entity.showTaxNumber,
                showSafetyNumber = entity.showSafetyNumber,
                showOrderId = entity.showOrderId,
                showToken = entity.showToken,
                footerMessage = entity.footerMessage,
                layoutType = entity.layoutType,
                splitReceiptsByCategory = entity.splitReceiptsByCategory,
                kotPrintMode = entity.kotPrintMode,
                twoPieceBilling = entity.twoPieceBilling,
                billPrefix = entity.billPrefix
            )
            apiClient.updateReceiptConfig(restaurantId, networkModel)
        } catch (e: Exception) {
            println("ReceiptConfigRepository: Error updating config on server - ${e.message}")
            // Rethrowing reports the failure to the caller, but the local row already holds the
            // new values, so the device and server can differ until a sync overwrites the local
            // row with server data.
            throw e
        }
    }
}
