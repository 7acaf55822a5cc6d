/*
 * Serializable item with a name and price, where an omitted description decodes as null.
 */
package com.selrerex.admin.network

import kotlinx.serialization.Serializable

@Serializable
data class ParsedMenuItem(
    val name: String,
    val price: Double,
    val description: String? = null
)
