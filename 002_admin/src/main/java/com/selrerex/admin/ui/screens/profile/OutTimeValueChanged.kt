/*
 * Builds the clock-out field's change handler, which mirrors the typed text and saves it as the
 * draft clock-out time.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.selrerex.admin.network.Staff
import com.selrerex.admin.network.StaffAttendanceInput

/**
 * Blank text such as "  " is stored as null, which clears the out time instead of saving spaces.
 */
internal fun outTimeValueChanged(input: StaffAttendanceInput, tempAttendances: SnapshotStateMap<String, StaffAttendanceInput>, staff: Staff, outTimeText: MutableState<String>): (String) -> Unit =
    {
        outTimeText.value = it
        tempAttendances[staff.id] = input.copy(clockOutTime = it.ifBlank { null })
    }
