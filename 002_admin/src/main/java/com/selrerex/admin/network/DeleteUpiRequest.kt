/*
 * Request body whose two required property names serialize unchanged as the JSON keys.
 */
package com.selrerex.admin.network

import kotlinx.serialization.Serializable

@Serializable
data class DeleteUpiRequest(
    val otp_code: String,
    val phone_number: String
)
