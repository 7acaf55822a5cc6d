/*
 * Kotlinx-serializable request body that holds a single code string under the key code.
 */
package com.selrerex.admin.network

import kotlinx.serialization.Serializable

@Serializable
data class PairDisplayRequest(val code: String)
