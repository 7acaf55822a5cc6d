/*
 * Renders a clock icon button that stamps the current time as the staff member's clock-in time. It
 * updates both the visible field text and the draft attendance entry keyed by staff id.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selrerex.admin.network.Staff
import com.selrerex.admin.network.StaffAttendanceInput
import com.selrerex.admin.ui.utils.DateTimeUtils

@Composable
internal fun InTimeIconButton(inTimeText: MutableState<String>, input: StaffAttendanceInput, tempAttendances: SnapshotStateMap<String, StaffAttendanceInput>, staff: Staff) {
    // Each click replaces the staff entry with a copy of input, not of the current map value. The
    // substring needs at least 16 characters, so "…T09:30:00" yields "09:30".
    IconButton(
        onClick = {
            // HH:mm part of the ISO date-time string
            val now = DateTimeUtils.getTodayDateTimeIsoString().substring(11, 16)
            inTimeText.value = now
            tempAttendances[staff.id] = input.copy(clockInTime = now)
        },
        content = { Icon(Icons.Default.Schedule, contentDescription = "تسجيل توقيت الدخول", modifier = Modifier.size(20.dp)) }
    )
}
