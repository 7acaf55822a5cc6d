/*
 * Request body serialized as a JSON object with the single Boolean key force_biometric_attendance.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ForceBiometricAttendanceUpdateRequest(
    @SerialName("force_biometric_attendance") val forceBiometricAttendance: Boolean,
)
