/*
 * Decodes a JSON response holding a single required onboarding_url string.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StripeOnboardResponse(
    @SerialName("onboarding_url") val onboardingUrl: String
)
