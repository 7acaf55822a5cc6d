/*
 * One help section: a title, serialized through MultilingualTextSerializer, plus its list of
 * steps.
 */
package com.selrerex.admin.ui.components

import kotlinx.serialization.Serializable

@Serializable
data class HelpSection(
    @Serializable(with = MultilingualTextSerializer::class)
    val title: MultilingualText,
    val steps: List<HelpStep>
)
