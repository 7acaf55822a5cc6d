/*
 * Location callback for check-ins. When called with a possibly null coordinate pair, it sends a
 * GPS check-in for whoever the shared selection holds at that moment.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState
import com.selrerex.admin.network.Staff
import com.selrerex.admin.ui.viewmodels.StaffViewModel

/**
 * Receives the device location for a GPS check-in of the selected staff member.
 */
class StaffCheckInLocationHandler(
    private val viewModel: StaffViewModel,
    private val selectedStaffForBiometrics: MutableState<Staff?>
) : (Double?, Double?) -> Unit {
    override fun invoke(lat: Double?, lon: Double?) {
        // The staff id is read at call time; an empty selection passes a null id through.
        viewModel.biometricCheckIn(selectedStaffForBiometrics.value?.id, "PRESENT", 8.0, "GPS", lat, lon)
    }
}
