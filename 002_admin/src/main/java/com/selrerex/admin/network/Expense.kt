/*
 * Carries one expense record that kotlinx.serialization converts to and from JSON, mapping two
 * snake_case keys onto camelCase properties.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only name, amount, category and date lack defaults, so decoding fails when any of them is
 * missing.
 */
@Serializable
data class Expense(
    val id: String? = null,
    val restaurant: String? = null,
    val template: String? = null,
    @SerialName("template_name") val templateName: String? = null,
    val name: String,
    val amount: String,
    val category: String,
    val date: String,
    val notes: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
