/*
 * Describes a restaurant row that Room stores in the restaurants table, keyed by a string id.
 */
package com.selrerex.admin.data.local.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Omitted arguments default to country "IN" with self-ordering on, and deletion, personal-device
 * clock-in and forced biometric attendance off.
 */
@Entity(tableName = "restaurants")
data class RestaurantEntity(
    @PrimaryKey val id: String,
    val name: String,
    val address: String?,
    val phoneNumber: String?,
    val currencyCode: String,
    val isActive: Boolean,
    val isOpen: Boolean,
    val ownerPhoneNumber: String?,
    val pincode: String?,
    val gstin: String?,
    val fssaiNumber: String?,
    val englishName: String? = null,
    val country: String = "IN",
    val isDeleted: Boolean = false,
    val allowStaffPersonalDeviceClockIn: Boolean = false,
    val forceBiometricAttendance: Boolean = false,
    val allowSelfOrdering: Boolean = true,
    val logo: String? = null
)
