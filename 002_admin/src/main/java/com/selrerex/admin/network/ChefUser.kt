/*
 * Models a user decoded from JSON whose name may be null and whose phone_number is required.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChefUser(
    val name: String?,
    @SerialName("phone_number")
    val phoneNumber: String
)
