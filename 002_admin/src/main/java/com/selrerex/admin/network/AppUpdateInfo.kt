/*
 * The latest released version; the download link may be missing and then decodes to null.
 */
package com.selrerex.admin.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppUpdateInfo(
    @SerialName("latest_version") val latestVersion: String,
    @SerialName("download_url") val downloadUrl: String? = null,
)
