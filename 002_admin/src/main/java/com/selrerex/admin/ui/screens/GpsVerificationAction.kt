/*
 * Starts a staff check-in from the chosen verification mode. GPS first asks for location
 * permission and hands the answer to LocationPermissionResult. Any other mode checks in at once,
 * without coordinates.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState
import com.selrerex.admin.ui.utils.requestLocationPermission
import com.selrerex.admin.ui.viewmodels.StaffViewModel

internal class GpsVerificationAction(private val viewModel: StaffViewModel, private val selectedVerificationType: MutableState<String>) : () -> Unit {
    override fun invoke() {
        // The state is read each time the action runs, so the latest selection applies.
        if (verificationType(selectedVerificationType) == "GPS") {
            requestLocationPermission(LocationPermissionResult(viewModel))
        } else {
            // Non-GPS modes pass their own key as the verification type.
            viewModel.biometricCheckIn(
                staffId = null,
                status = "PRESENT",
                hoursWorked = 8.0,
                locationVerificationType = verificationType(selectedVerificationType)
            )
        }
    }
}

internal fun verificationType(selectedVerificationType: MutableState<String>): String = selectedVerificationType.value
