package com.selrerex.admin.ui.components

import kotlinx.serialization.Serializable

/**
 * Serialized as a flat language-to-text map, with no translations wrapper.
 */
@Serializable(with = MultilingualTextSerializer::class)
class MultilingualText(
    val translations: Map<String, String>
) {
    // Falls back to English, then to an empty string
    fun get(lang: String): String {
        return translations[lang] ?: translations["en"] ?: ""
    }
}
