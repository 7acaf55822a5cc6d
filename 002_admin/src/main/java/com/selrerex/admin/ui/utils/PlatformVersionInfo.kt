/*
 * Serializable holder of latest version, minimum required version and url.
 */
package com.selrerex.admin.ui.utils

import kotlinx.serialization.Serializable

@Serializable
data class PlatformVersionInfo(
    val latestVersion: String,
    val minRequiredVersion: String,
    val url: String
)
