/*
 * Request body for creating a table; kotlinx.serialization turns it into JSON with one required
 * name.
 */
package com.selrerex.admin.network

import kotlinx.serialization.Serializable

@Serializable
data class CreateTableRequest(
    val name: String
)
