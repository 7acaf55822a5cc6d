package com.selrerex.admin.data.local.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per restaurant, keyed by restaurantId. The last three fields have defaults, so callers
 * may omit them; kotPrintMode is a plain string, so any text is stored as given.
 */
@Entity(tableName = "receipt_configs")
data class ReceiptConfigEntity(
    @PrimaryKey val restaurantId: String,
    val showLogo: Boolean,
    val showRestaurantName: Boolean,
    val showAddress: Boolean,
    val showPincode: Boolean,
    val showPhone: Boolean,
    val showTaxNumber: Boolean,
    val showSafetyNumber: Boolean,
    val showOrderId: Boolean,
    val showToken: Boolean,
    val footerMessage: String,
    val layoutType: String,
    val splitReceiptsByCategory: Boolean,
    // KOT print mode, stored as a string. Default "COMBINED".
    val kotPrintMode: String = "COMBINED",
    // Two-piece billing. Off by default.
    val twoPieceBilling: Boolean = false,
    // Custom bill prefix. Empty by default.
    val billPrefix: String = ""
)
