/*
 * Serializes a token refresh body as a JSON object with one refresh field.
 */
package com.selrerex.admin.network

import kotlinx.serialization.Serializable

@Serializable
data class TokenRefreshRequest(val refresh: String)
