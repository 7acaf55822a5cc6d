/*
 * Defines a kotlinx-serialization request body that pairs a device id, payload and signature with
 * attendance, location and staff fields, mapping multi-word properties to snake_case JSON keys.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties left at their defaults ("PRESENT", 8.0, "MANUAL" or null) are left out of the encoded
 * JSON unless the Json instance enables encodeDefaults.
 */
@Serializable
data class BiometricCheckInRequest(
    @SerialName("device_id")
    val deviceId: String,
    val payload: String,
    val signature: String,
    val status: String = "PRESENT",
    @SerialName("hours_worked")
    val hoursWorked: Double = 8.0,
    @SerialName("location_verification_type")
    val locationVerificationType: String = "MANUAL",
    @SerialName("wifi_ssid")
    val wifiSsid: String? = null,
    @SerialName("staff_id")
    val staffId: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
)
