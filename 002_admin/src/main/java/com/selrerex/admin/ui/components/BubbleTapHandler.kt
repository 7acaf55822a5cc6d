package com.selrerex.admin.ui.components

import androidx.compose.runtime.MutableState

// 일반 단순 클릭 발생 시 실행
class BubbleTapHandler(
    private val onTap: () -> Unit,
    private val interactionCounter: MutableState<Int>,
    private val isMinimized: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The tap is counted even when it only restores from minimized mode.
        interactionCounter.value++
        // 미니 모드 상태인 경우에는 탭 시 원상 복구만 진행
        if (isMinimized.value) {
            isMinimized.value = false
            return
        }
        onTap()
    }
}
