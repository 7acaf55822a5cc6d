/*
 * Holds one restaurant record as exchanged in JSON, covering identity, contact, location,
 * subscription, staff settings and logo, with snake_case keys mapped to Kotlin properties through
 * SerialName.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, only id and name are required, and an absent key takes the default shown. For
 * example, {"id":"r1","name":"A"} yields currencyCode "INR", country "IN", isActive, isOpen and
 * allowSelfOrdering true, and checkoutPaymentMode "STATIC_QR_MANUAL". The subscription end date
 * stays an unparsed String.
 */
@Serializable
data class Restaurant(
    val id: String,
    val name: String,
    @SerialName("english_name") val englishName: String? = null,
    val address: String? = null,
    @SerialName("phone_number") val phoneNumber: String? = null,
    @SerialName("currency_code") val currencyCode: String = "INR",
    @SerialName("is_active") val isActive: Boolean = true,
    @SerialName("is_open") val isOpen: Boolean = true,
    @SerialName("owner_phone_number") val ownerPhoneNumber: String? = null,
    val pincode: String? = null,
    val gstin: String? = null,
    @SerialName("fssai_number") val fssaiNumber: String? = null,
    val country: String = "IN",
    val latitude: Double? = null,
    val longitude: Double? = null,
    @SerialName("geofence_radius") val geofenceRadius: Int? = null,
    
    // Subscription & Plan
    @SerialName("plan_type") val planType: String? = null,
    @SerialName("subscription_status") val subscriptionStatus: String? = null,
    @SerialName("subscription_end_date") val subscriptionEndDate: String? = null,
    
    // Settings
    @SerialName("allow_staff_personal_device_clock_in") val allowStaffPersonalDeviceClockIn: Boolean = false,
    @SerialName("force_biometric_attendance") val forceBiometricAttendance: Boolean = false,
    @SerialName("allow_self_ordering") val allowSelfOrdering: Boolean = true,
    @SerialName("checkout_payment_mode") val checkoutPaymentMode: String = "STATIC_QR_MANUAL",
    @SerialName("is_merchant_account") val isMerchantAccount: Boolean = false,

    // Visual Identity
    val logo: String? = null
)
