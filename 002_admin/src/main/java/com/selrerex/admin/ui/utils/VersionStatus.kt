package com.selrerex.admin.ui.utils

/**
 * 버전 상태 열거형
 */
enum class VersionStatus {
    /** 현재 버전이 최신 버전 */
    UP_TO_DATE,

    /** 업데이트 가능하지만 강제는 아님 */
    UPDATE_AVAILABLE,

    /** 강제 업데이트 필요 */
    UPDATE_REQUIRED
}
