/*
 * Pairs an Int step value with text serialized by MultilingualTextSerializer.
 */
package com.selrerex.admin.ui.components

import kotlinx.serialization.Serializable

@Serializable
data class HelpStep(
    val step: Int,
    @Serializable(with = MultilingualTextSerializer::class)
    val text: MultilingualText
)
