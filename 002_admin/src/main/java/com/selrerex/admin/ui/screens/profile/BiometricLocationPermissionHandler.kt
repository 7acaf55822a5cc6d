/*
 * Handles the location permission result for a GPS check-in. If permission is granted, it fetches
 * the device location through StaffCheckInLocationHandler.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState
import com.selrerex.admin.network.Staff
import com.selrerex.admin.ui.utils.fetchDeviceLocation
import com.selrerex.admin.ui.viewmodels.StaffViewModel

class BiometricLocationPermissionHandler(
    private val viewModel: StaffViewModel,
    private val selectedStaffForBiometrics: MutableState<Staff?>
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            fetchDeviceLocation(StaffCheckInLocationHandler(viewModel, selectedStaffForBiometrics))
        } else {
            // A denied permission does not cancel the check-in. The check-in is still sent with
            // type GPS and null for the last two arguments.
            viewModel.biometricCheckIn(selectedStaffForBiometrics.value?.id, "PRESENT", 8.0, "GPS", null, null)
        }
    }
}
