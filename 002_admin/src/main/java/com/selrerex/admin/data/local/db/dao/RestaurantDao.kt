/*
 * Caches the restaurant list locally and serves it as Flows, either for every user or filtered by
 * the owner's phone number. Each of the two replace methods runs its delete and its insert in one
 * transaction, so if the insert fails, the earlier rows are kept.
 */
package com.selrerex.admin.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.selrerex.admin.data.local.db.entities.RestaurantEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface RestaurantDao {
    /**
     * A restaurant whose id is already stored is overwritten, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRestaurants(restaurants: List<RestaurantEntity>)

    @Transaction
    suspend fun clearAndInsertRestaurants(restaurants: List<RestaurantEntity>) {
        clearAllRestaurants()
        insertRestaurants(restaurants)
    }

    /**
     * Only the rows with this phone are removed, so restaurants belonging to other users stay
     * cached.
     */
    @Transaction
    suspend fun clearAndInsertRestaurantsForUser(phone: String, restaurants: List<RestaurantEntity>) {
        clearRestaurantsForUser(phone)
        insertRestaurants(restaurants)
    }

    @Query("SELECT * FROM restaurants")
    fun getAllRestaurants(): Flow<List<RestaurantEntity>>

    /**
     * The phone must match exactly; the same number in a different format returns an empty list.
     */
    @Query("SELECT * FROM restaurants WHERE ownerPhoneNumber = :phone")
    fun getRestaurantsForUser(phone: String): Flow<List<RestaurantEntity>>

    /**
     * Returns null when no restaurant has this id.
     */
    @Query("SELECT * FROM restaurants WHERE id = :id LIMIT 1")
    suspend fun getRestaurantById(id: String): RestaurantEntity?

    @Query("DELETE FROM restaurants WHERE id = :id")
    suspend fun softDeleteRestaurant(id: String)

    @Query("DELETE FROM restaurants")
    suspend fun clearAllRestaurants()

    @Query("DELETE FROM restaurants WHERE ownerPhoneNumber = :phone")
    suspend fun clearRestaurantsForUser(phone: String)
}
