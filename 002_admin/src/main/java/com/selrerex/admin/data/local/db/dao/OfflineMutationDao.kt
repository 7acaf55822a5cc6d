/*
 * Holds a queue of offline mutations in Room that is read oldest first by timestamp, either once
 * or as a Flow, with each entry removed by id.
 */
package com.selrerex.admin.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.selrerex.admin.data.local.db.entities.OfflineMutationEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface OfflineMutationDao {
    /**
     * Rows with equal timestamps have no fixed order relative to each other.
     */
    @Query("SELECT * FROM offline_mutations ORDER BY timestamp ASC")
    fun getAllMutationsFlow(): Flow<List<OfflineMutationEntity>>

    @Query("SELECT * FROM offline_mutations ORDER BY timestamp ASC")
    suspend fun getAllMutations(): List<OfflineMutationEntity>

    /**
     * Returns the SQLite row id of the row that was inserted or replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMutation(mutation: OfflineMutationEntity): Long

    @Query("DELETE FROM offline_mutations WHERE id = :id")
    suspend fun deleteMutation(id: Long)

    @Query("DELETE FROM offline_mutations")
    suspend fun clearAllMutations()
}
