/*
 * String callback that forwards text to setParcelCharge only when the whole string matches
 * decimalRegex; any other edit is discarded.
 */
package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.runtime.MutableState

internal class ParcelChargeInputFilter(
    private val decimalRegex: Regex,
    private val parcelChargeState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (decimalRegex.matches(it)) {
            setParcelCharge(parcelChargeState, it)
        }
    }
}
