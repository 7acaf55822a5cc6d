/*
 * Receives fetched coordinates and records a GPS check-in as present with eight hours; either
 * coordinate may be null and is passed on unchanged.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.StaffViewModel

internal class BiometricLocationCallback(private val viewModel: StaffViewModel) : (Double?, Double?) -> Unit {
    override fun invoke(lat: Double?, lon: Double?) {
        viewModel.biometricCheckIn(
            staffId = null,
            status = "PRESENT",
            hoursWorked = 8.0,
            locationVerificationType = "GPS",
            latitude = lat,
            longitude = lon
        )
    }
}
