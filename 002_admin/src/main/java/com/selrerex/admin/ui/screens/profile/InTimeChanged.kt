/*
 * Handles edits to one staff member's clock-in field, updating both the shown text and the
 * temporary attendance entry.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.selrerex.admin.network.Staff
import com.selrerex.admin.network.StaffAttendanceInput

/**
 * No trimming or format check is done: "  " becomes null, while " 9:0" is stored as typed; the
 * copy starts from the input captured when built.
 */
fun inTimeChanged(
    input: StaffAttendanceInput,
    tempAttendances: SnapshotStateMap<String, StaffAttendanceInput>,
    staff: Staff,
    inTimeText: MutableState<String>
): (String) -> Unit = { newValue ->
    // 表示値を同期更新
    setInTimeText(inTimeText, newValue)
    // 入力中の値をそのまま保持し、空白のみの場合は null にする
    tempAttendances[staff.id] = input.copy(
        clockInTime = newValue.takeIf { it.isNotBlank() }
    )
}

/**
 * Also used by nowInTimeAction, so both paths set the field's display state the same way.
 */
internal fun setInTimeText(inTimeText: MutableState<String>, value: String) {
    inTimeText.value = value
}
