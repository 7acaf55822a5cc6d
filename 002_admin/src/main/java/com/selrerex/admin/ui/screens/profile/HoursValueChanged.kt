/*
 * Builds the hours field's change handler, which shows the raw typed text and stores the parsed
 * hours in the draft attendance map.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.selrerex.admin.network.Staff
import com.selrerex.admin.network.StaffAttendanceInput

/**
 * Unparsable input such as "abc" or "7,5" saves 0.0 hours while the field still shows what was
 * typed.
 */
internal fun hoursValueChanged(input: StaffAttendanceInput, tempAttendances: SnapshotStateMap<String, StaffAttendanceInput>, staff: Staff, hoursValStr: MutableState<String>): (String) -> Unit =
    {
        hoursValStr.value = it
        val v = it.toDoubleOrNull() ?: 0.0
        tempAttendances[staff.id] = input.copy(hours = v)
    }
