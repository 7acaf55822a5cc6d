/*
 * Defines the Room row for one menu item, which must belong to a category row. Prices, discount,
 * parcel charge and GST rate are stored as strings, and the later fields have defaults.
 */
package com.selrerex.admin.data.local.db.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a CategoryEntity row also deletes its items through CASCADE. The index on categoryId
 * serves that foreign-key lookup.
 */
@Entity(
    tableName = "menu_items",
    indices = [Index(value = ["categoryId"])],
    foreignKeys = [
        ForeignKey(
            entity = CategoryEntity::class,
            parentColumns = ["id"],
            childColumns = ["categoryId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class MenuItemEntity(
    @PrimaryKey val id: String,
    val categoryId: String,
    val name: String,
    val englishName: String?,
    val description: String?,
    val price: String,
    val discountPrice: String?,
    val isAvailable: Boolean,
    val bogoBuyQuantity: Int?,
    val bogoGetQuantity: Int?,
    val imageUrl: String?,
    val parcelChargeAmount: String? = null,
    val parcelChargePerQuantity: Int? = null,
    val gstPercentage: String? = null,
    val isGstInclusive: Boolean = false,
    val isFavorite: Boolean = false
)
