package com.selrerex.admin.ui.utils

import kotlinx.serialization.Serializable

/**
 * 버전 매니페스트 구조
 *
 * 각 플랫폼별 버전 정보를 담고 있습니다.
 */
@Serializable
data class VersionManifest(
    val android: PlatformVersionInfo? = null,
    val ios: PlatformVersionInfo? = null,
    val macos: PlatformVersionInfo? = null,
    val windows: PlatformVersionInfo? = null
)
