/*
 * Declares Room queries that save, fetch, observe and delete draft carts by cartId; saving a cart
 * whose key already exists replaces the stored row.
 */
package com.selrerex.admin.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.selrerex.admin.data.local.db.entities.DraftCartEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface DraftCartDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveDraftCart(draftCart: DraftCartEntity)

    @Query("SELECT * FROM draft_carts WHERE cartId = :cartId")
    suspend fun getDraftCart(cartId: Int): DraftCartEntity?

    @Query("SELECT * FROM draft_carts")
    fun getAllDraftCartsFlow(): Flow<List<DraftCartEntity>>

    /**
     * A cartId that matches no row deletes nothing and raises no error.
     */
    @Query("DELETE FROM draft_carts WHERE cartId = :cartId")
    suspend fun deleteDraftCart(cartId: Int)

    @Query("DELETE FROM draft_carts")
    suspend fun clearAllCarts()
}
