/*
 * Serializable catalog entry holding a name, a default price and a type string.
 */
package com.selrerex.admin.data.local

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItem(val name: String, val default_price: Double, val type: String)
