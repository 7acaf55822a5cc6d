/*
 * Stores the tables of the restaurant floor plan and shows one restaurant's tables as a Flow
 * sorted by name.
 */
package com.selrerex.admin.data.local.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.selrerex.admin.data.local.db.entities.TableEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface TableDao {
    /**
     * A table whose id is already stored is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTable(table: TableEntity)

    @Delete
    suspend fun deleteTable(table: TableEntity)

    /**
     * The names are compared as text, so "T10" comes before "T2".
     */
    @Query("SELECT * FROM tables WHERE restaurantId = :restaurantId ORDER BY name ASC")
    fun getTables(restaurantId: String): Flow<List<TableEntity>>

    /**
     * Removes the tables of every restaurant.
     */
    @Query("DELETE FROM tables")
    suspend fun clearAllTables()
}
