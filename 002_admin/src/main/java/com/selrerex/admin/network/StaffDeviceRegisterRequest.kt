/*
 * Staff device registration payload, serialized to JSON with snake_case keys via
 * kotlinx.serialization.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Device name and staff id default to null.
 */
@Serializable
data class StaffDeviceRegisterRequest(
    @SerialName("device_id")
    val deviceId: String,
    @SerialName("public_key")
    val publicKey: String,
    @SerialName("device_name")
    val deviceName: String? = null,
    @SerialName("staff_id")
    val staffId: String? = null,
)
