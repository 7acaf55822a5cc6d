/*
 * Holds a single name string that kotlinx.serialization maps to and from JSON.
 */
package com.selrerex.admin.network

import kotlinx.serialization.Serializable

@Serializable
data class OrderMenuItem(
    val name: String,
)
