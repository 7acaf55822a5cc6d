package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserProfile(
    val name: String? = null,
    val email: String? = null,
    @SerialName("phone_number") val phoneNumber: String? = null,
    @SerialName("is_owner") val isOwner: Boolean? = null,
    @SerialName("is_chef") val isChef: Boolean = false,
    @SerialName("is_staff") val isStaff: Boolean = false,
)
