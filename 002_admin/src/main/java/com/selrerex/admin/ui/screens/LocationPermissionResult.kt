/*
 * Handles the location permission answer. If granted, it fetches the device location and checks in
 * through BiometricLocationCallback. If refused, it still records a GPS check-in, with both
 * coordinates null.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.utils.fetchDeviceLocation
import com.selrerex.admin.ui.viewmodels.StaffViewModel

internal class LocationPermissionResult(private val viewModel: StaffViewModel) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            fetchDeviceLocation(onLocationFetched = BiometricLocationCallback(viewModel))
        } else {
            viewModel.biometricCheckIn(
                staffId = null,
                status = "PRESENT",
                hoursWorked = 8.0,
                locationVerificationType = "GPS",
                latitude = null,
                longitude = null
            )
        }
    }
}
