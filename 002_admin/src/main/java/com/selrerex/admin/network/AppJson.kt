/*
 * Serializes and deserializes the request and response models in this package.
 */
package com.selrerex.admin.network

import kotlinx.serialization.json.Json

/**
 * The Json settings of every API call: response fields the models lack are skipped, loosely
 * formed JSON is accepted, nulls or unknown values for fields with defaults decode to the default,
 * and properties left at their defaults are still sent.
 */
val AppJson = Json {
    ignoreUnknownKeys = true
    isLenient = true
    // For example, a null value for AiInsightsResponse.insights decodes to its default, an empty
    // list.
    coerceInputValues = true
    encodeDefaults = true
}
