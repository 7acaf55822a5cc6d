/*
 * Holds one wage calculation and, when invoked, writes it into the shared selected-detail state,
 * replacing any earlier selection.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState
import com.selrerex.admin.network.StaffWageCalculation

class SelectWageDetailAction(
    private val calc: StaffWageCalculation,
    private val selectedWageDetail: MutableState<StaffWageCalculation?>
) : () -> Unit {
    override fun invoke() {
        selectedWageDetail.value = calc
    }
}
