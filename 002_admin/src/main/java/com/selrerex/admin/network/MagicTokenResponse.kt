/*
 * Decodes a JSON object whose only field is the string token.
 */
package com.selrerex.admin.network

import kotlinx.serialization.Serializable

@Serializable
data class MagicTokenResponse(val token: String)
