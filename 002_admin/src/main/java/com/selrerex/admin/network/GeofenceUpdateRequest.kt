package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GeofenceUpdateRequest(
    val latitude: Double?,
    val longitude: Double?,
    @SerialName("geofence_radius") val geofenceRadius: Int,
)
