/*
 * Keeps a local database cache of restaurants in step with a remote API and serves reads from that
 * cache. Reads and refreshes are scoped by the phone number from TokenManager. The same number
 * also stands in for a missing owner phone when network restaurants are mapped into
 * RestaurantEntity rows. Deletion updates the local row first and then tries the server. Name
 * lookups fall back to the network and cache what they find, and banners come straight from the
 * API with no caching.
 */
package com.selrerex.admin.data.repository

import com.selrerex.admin.data.TokenManager
import com.selrerex.admin.data.local.db.AppDatabase
import com.selrerex.admin.data.local.db.dao.RestaurantDao
import com.selrerex.admin.data.local.db.entities.RestaurantEntity
import com.selrerex.admin.network.AdminBanner
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.Restaurant
import kotlinx.coroutines.flow.Flow

/**
 * Uses the DAO for row-level work and the whole database only in clearAllData.
 */
class RestaurantRepository(
    private val restaurantDao: RestaurantDao,
    private val apiClient: SelreRexApiClient,
    private val appDatabase: AppDatabase
) {

    /**
     * Returns the DAO's Flow, so collectors see later cache writes such as those made by
     * refreshRestaurants. With no stored phone number the query runs with an empty string.
     */
    fun getRestaurants(): Flow<List<RestaurantEntity>> {
        val userPhone = TokenManager.getPhoneNumber() ?: ""
        return restaurantDao.getRestaurantsForUser(userPhone)
    }

    /**
     * Fetches the full list from the server, writes it to the cache and returns the number of rows
     * written; for example, 3 restaurants from the API gives 3. Every failure is printed and
     * rethrown, so callers must handle it. The cache is left untouched if the fetch itself fails,
     * because the write comes after it.
     */
    suspend fun refreshRestaurants(): Int {
        try {
            val networkRestaurants = apiClient.getRestaurants()
            val userPhone = TokenManager.getPhoneNumber() ?: ""
            
            // A missing owner phone falls back to the current user's number and a missing pincode
            // to an empty string. The other fields are copied across as they are.
            val entities = networkRestaurants.map { dto ->
                RestaurantEntity(
                    id = dto.id,
                    name = dto.name,
                    address = dto.address,
                    phoneNumber = dto.phoneNumber,
                    ownerPhoneNumber = dto.ownerPhoneNumber ?: userPhone,
                    pincode = dto.pincode ?: "",
                    isOpen = dto.isOpen,
                    isActive = dto.isActive,
                    gstin = dto.gstin,
                    fssaiNumber = dto.fssaiNumber,
                    englishName = dto.englishName,
                    currencyCode = dto.currencyCode,
                    country = dto.country,
                    allowStaffPersonalDeviceClockIn = dto.allowStaffPersonalDeviceClockIn,
                    forceBiometricAttendance = dto.forceBiometricAttendance,
                    allowSelfOrdering = dto.allowSelfOrdering,
                    logo = dto.logo
                )
            }

            // With a phone number, this calls the per-user clear-and-insert. Otherwise it calls
            // the variant that takes no user.
            if (userPhone.isNotEmpty()) {
                restaurantDao.clearAndInsertRestaurantsForUser(userPhone, entities)
            } else {
                restaurantDao.clearAndInsertRestaurants(entities)
            }
            return entities.size
        } catch (e: Exception) {
            println("RestaurantRepository: Network error during refresh - ${e.message}")
            throw e
        }
    }

    /**
     * The local soft delete and the server call are wrapped separately, so a failure in one never
     * stops the other. Neither failure leaves this method; each is only printed.
     */
    suspend fun deleteRestaurant(restaurantId: String) {
        try {
            restaurantDao.softDeleteRestaurant(restaurantId)
            println("RestaurantRepository: Soft deleted locally.")
        } catch (e: Exception) {
            println("RestaurantRepository: Failed to delete locally - ${e.message}")
        }
        
        // Best effort backend sync
        try {
            apiClient.deleteRestaurant(restaurantId)
            println("RestaurantRepository: Backend deletion successful.")
        } catch (e: Exception) {
            println("RestaurantRepository: Failed to sync deletion to server - ${e.message}")
        }
    }

    /**
     * Returns the cached name when the row exists. Otherwise it fetches the whole restaurant list,
     * caches the matching entry and returns its name. An unknown id and any network or insert
     * error both give the literal "Restaurant", so callers can't tell a miss from a failure.
     */
    suspend fun getRestaurantName(restaurantId: String): String {
        val localEntity = restaurantDao.getRestaurantById(restaurantId)
        if (localEntity != null) {
            return localEntity.name
        }

        // Not cached locally: look it up on the server and cache it
        return try {
            val networkList = apiClient.getRestaurants()
            val match = networkList.find { it.id == restaurantId }
            if (match != null) {
                // Unlike refreshRestaurants and cacheSingleRestaurant, a missing owner phone here
                // becomes an empty string rather than the user's number.
                val entity = RestaurantEntity(
                    id = match.id,
                    name = match.name,
                    address = match.address,
                    phoneNumber = match.phoneNumber,
                    ownerPhoneNumber = match.ownerPhoneNumber ?: "",
                    pincode = match.pincode ?: "",
                    isOpen = match.isOpen,
                    isActive = match.isActive,
                    gstin = match.gstin,
                    fssaiNumber = match.fssaiNumber,
                    englishName = match.englishName,
                    currencyCode = match.currencyCode,
                    country = match.country,
                    allowStaffPersonalDeviceClockIn = match.allowStaffPersonalDeviceClockIn,
                    forceBiometricAttendance = match.forceBiometricAttendance,
                    allowSelfOrdering = match.allowSelfOrdering,
                    logo = match.logo
                )
                restaurantDao.insertRestaurants(listOf(entity))
                match.name
            } else {
                "Restaurant"
            }
        } catch (e: Exception) {
            "Restaurant"
        }
    }

    /**
     * Clears through AppDatabase rather than the restaurant DAO, so its scope is whatever
     * clearAllCachedTables covers.
     */
    suspend fun clearAllData() {
        appDatabase.clearAllCachedTables()
    }
    /**
     * Stores one API restaurant with the same mapping as refreshRestaurants, including the
     * owner-phone fallback, without the clear step. Errors are printed, not thrown.
     */
    suspend fun cacheSingleRestaurant(restaurant: Restaurant) {
        try {
            val userPhone = TokenManager.getPhoneNumber() ?: ""
            val entity = RestaurantEntity(
                id = restaurant.id,
                name = restaurant.name,
                address = restaurant.address,
                phoneNumber = restaurant.phoneNumber,
                ownerPhoneNumber = restaurant.ownerPhoneNumber ?: userPhone,
                pincode = restaurant.pincode ?: "",
                isOpen = restaurant.isOpen,
                isActive = restaurant.isActive,
                gstin = restaurant.gstin,
                fssaiNumber = restaurant.fssaiNumber,
                englishName = restaurant.englishName,
                currencyCode = restaurant.currencyCode,
                country = restaurant.country,
                allowStaffPersonalDeviceClockIn = restaurant.allowStaffPersonalDeviceClockIn,
                forceBiometricAttendance = restaurant.forceBiometricAttendance,
                allowSelfOrdering = restaurant.allowSelfOrdering,
                logo = restaurant.logo
            )
            restaurantDao.insertRestaurants(listOf(entity))
            println("RestaurantRepository: Successfully cached restaurant ${restaurant.name} locally.")
        } catch (e: Exception) {
            println("RestaurantRepository: Failed to cache single restaurant - ${e.message}")
        }
    }

    /**
     * Each call goes to the API, and any error propagates to the caller.
     */
    suspend fun getBanners(): List<AdminBanner> {
        return apiClient.getBanners()
    }
}
