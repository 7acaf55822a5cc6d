package com.selrerex.admin.ui.utils

/**
 * 버전 체크 결과
 *
 * @property status 버전 상태 (최신/업데이트 필요/강제 업데이트)
 * @property latestVersion 최신 버전 문자열
 * @property downloadUrl 다운로드 페이지 URL
 */
data class VersionCheckResult(
    val status: VersionStatus,
    val latestVersion: String,
    val downloadUrl: String
)
