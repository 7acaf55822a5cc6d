/*
 * A serializable request body holding one Boolean, written under the key
 * allow_staff_personal_device_clock_in.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PersonalDeviceClockInUpdateRequest(
    @SerialName("allow_staff_personal_device_clock_in") val allowStaffPersonalDeviceClockIn: Boolean
)
