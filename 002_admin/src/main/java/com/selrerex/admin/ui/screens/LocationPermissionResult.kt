package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.utils.fetchDeviceLocation
import com.selrerex.admin.ui.viewmodels.StaffViewModel

/**
 * Both outcomes check in; only a grant can supply coordinates.
 */
internal class LocationPermissionResult(private val viewModel: StaffViewModel) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            fetchDeviceLocation(callback = BiometricLocationCallback(viewModel))
        } else {
            // Denial still records a GPS check-in, with latitude and longitude null.
            viewModel.biometricCheckIn(
                employeeId = null,
                status = "PRESENT",
                hours = 8.0,
                verificationMethod = "GPS",
                latitude = null,
                longitude = null
            )
        }
    }
}
