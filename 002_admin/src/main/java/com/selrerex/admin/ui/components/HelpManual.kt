/*
 * Serializable root of the help content, holding each HelpSection under a string key.
 */
package com.selrerex.admin.ui.components

import kotlinx.serialization.Serializable

@Serializable
data class HelpManual(
    val help_sections: Map<String, HelpSection>
)
