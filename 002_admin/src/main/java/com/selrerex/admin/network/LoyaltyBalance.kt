/*
 * Models a loyalty points balance, with its rules, decoded from JSON.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three JSON keys are required, since no property has a default.
 */
@Serializable
data class LoyaltyBalance(
    @SerialName("current_points")          val currentPoints: Int,
    @SerialName("lifetime_points_earned")  val lifetimePointsEarned: Int,
    @SerialName("rules")                   val rules: LoyaltyConfig
)
