/*
 * Staff user holding one phone number, mapped to JSON key phone_number.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StaffUser(
    @SerialName("phone_number")
    val phoneNumber: String,
)
