/*
 * Runs the biometric prompt's confirm step. A GPS verification type goes through a location
 * permission request, and any other type checks the selected staff in at once with fixed status
 * and amount values.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState
import com.selrerex.admin.network.Staff
import com.selrerex.admin.ui.utils.requestLocationPermission
import com.selrerex.admin.ui.viewmodels.StaffViewModel

class BiometricCheckInAction(
    private val viewModel: StaffViewModel,
    private val selectedVerificationType: MutableState<String>,
    private val selectedStaffForBiometrics: MutableState<Staff?>,
    private val showBiometricAuthPrompt: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The comparison is exact and case-sensitive, so only the literal GPS string takes the
        // location path.
        if (selectedVerificationType.value == "GPS") {
            requestLocationPermission(BiometricLocationPermissionHandler(viewModel, selectedStaffForBiometrics))
        } else {
            // The staff id is null when no staff is selected, and it is passed on unchanged.
            viewModel.biometricCheckIn(
                selectedStaffForBiometrics.value?.id,
                "PRESENT",
                8.0,
                selectedVerificationType.value
            )
        }
        // This runs on both branches, so the prompt is hidden whatever the permission result turns
        // out to be.
        showBiometricAuthPrompt.value = false
    }
}
