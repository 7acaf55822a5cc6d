/*
 * Immutable screen state for staff management: staff, attendance and wage lists, the selected tab,
 * date strings, a separate busy flag per operation, device registration and restaurant details.
 * Changes come through data-class copies, and isAtStaffLimit is worked out from staffList on every
 * read rather than stored.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.network.Restaurant
import com.selrerex.admin.network.Staff
import com.selrerex.admin.network.StaffAttendance
import com.selrerex.admin.network.StaffWageCalculation

/**
 * With every default, the state is empty, idle and error-free on the LIST tab, with blank dates.
 */
data class StaffUiState(
    val staffList: List<Staff> = emptyList(),
    val attendanceList: List<StaffAttendance> = emptyList(),
    val wageCalculations: List<StaffWageCalculation> = emptyList(),
    val selectedTab: StaffTab = StaffTab.LIST,
    val selectedDate: String = "",
    val wageStartDate: String = "",
    val wageEndDate: String = "",
    val isLoading: Boolean = false,
    val error: String? = null,
    val isSaving: Boolean = false,
    val isSavingAttendance: Boolean = false,
    val isCalculating: Boolean = false,
    val isRegisteringDevice: Boolean = false,
    val isCheckingIn: Boolean = false,
    val deviceRegistered: Boolean = false,
    val devicePublicKeyPem: String? = null,
    val restaurantDetails: Restaurant? = null,
    val isUpdatingGeofence: Boolean = false,
) {
    // A restaurant may have at most 30 staff members
    val isAtStaffLimit: Boolean
        get() = staffList.size >= 30
}
