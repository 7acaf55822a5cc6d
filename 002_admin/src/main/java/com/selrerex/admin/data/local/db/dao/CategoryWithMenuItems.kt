package com.selrerex.admin.data.local.db.dao

import androidx.room.Embedded
import androidx.room.Relation

import com.selrerex.admin.data.local.db.entities.CategoryEntity
import com.selrerex.admin.data.local.db.entities.MenuItemEntity

/**
 * A category with its menu items, as MenuDao.getMenu returns it. Room fills menuItems by matching
 * categoryId to category.id; the list can be empty.
 */
data class CategoryWithMenuItems(
    @Embedded val category: CategoryEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "categoryId"
    )
    val menuItems: List<MenuItemEntity>
)
