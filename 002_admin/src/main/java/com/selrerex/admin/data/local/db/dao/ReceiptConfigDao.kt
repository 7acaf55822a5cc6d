/*
 * Room access to receipt configuration rows keyed by restaurant. Reads are one-off or a Flow that
 * emits again on change, and writes use REPLACE, so a row with an existing primary key is
 * overwritten.
 */
package com.selrerex.admin.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.selrerex.admin.data.local.db.entities.ReceiptConfigEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface ReceiptConfigDao {
    /**
     * LIMIT 1 returns a single row even if several share the restaurantId. The result is null when
     * none exists.
     */
    @Query("SELECT * FROM receipt_configs WHERE restaurantId = :restaurantId LIMIT 1")
    suspend fun getReceiptConfigByRestaurantId(restaurantId: String): ReceiptConfigEntity?

    @Query("SELECT * FROM receipt_configs WHERE restaurantId = :restaurantId LIMIT 1")
    fun getReceiptConfigFlow(restaurantId: String): Flow<ReceiptConfigEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReceiptConfig(config: ReceiptConfigEntity)

    @Query("DELETE FROM receipt_configs WHERE restaurantId = :restaurantId")
    suspend fun deleteReceiptConfig(restaurantId: String)

    @Query("DELETE FROM receipt_configs")
    suspend fun clearAllConfigs()
}
