/*
 * Declares Room access to menu categories and menu items. It offers bulk inserts that replace rows
 * on a key clash, a Flow of categories sorted by name with their items attached, updates to a
 * single item's availability and favourite flags, and deletes.
 */
package com.selrerex.admin.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.selrerex.admin.data.local.db.entities.CategoryEntity
import com.selrerex.admin.data.local.db.entities.MenuItemEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface MenuDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategories(categories: List<CategoryEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMenuItems(menuItems: List<MenuItemEntity>)

    @Transaction
    @Query("SELECT * FROM categories ORDER BY name ASC")
    fun getMenu(): Flow<List<CategoryWithMenuItems>>

    /**
     * An itemId that matches no row updates nothing.
     */
    @Query("UPDATE menu_items SET isAvailable = :isAvailable WHERE id = :itemId")
    suspend fun updateMenuItemAvailability(itemId: String, isAvailable: Boolean)

    @Query("UPDATE menu_items SET isFavorite = :isFavorite WHERE id = :itemId")
    suspend fun updateMenuItemFavorite(itemId: String, isFavorite: Boolean)

    @Query("DELETE FROM menu_items")
    suspend fun clearMenuItems()

    @Query("DELETE FROM categories")
    suspend fun clearCategories()

    /**
     * This query removes only that restaurant's category rows; it does not touch menu_items.
     */
    @Query("DELETE FROM categories WHERE restaurantId = :restaurantId")
    suspend fun clearMenuForRestaurant(restaurantId: String)
}
