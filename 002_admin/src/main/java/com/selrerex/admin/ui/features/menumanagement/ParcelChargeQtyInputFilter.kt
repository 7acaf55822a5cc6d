/*
 * String callback that forwards text to setParcelChargeQty only on a full integerRegex match, so a
 * rejected keystroke writes nothing.
 */
package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.runtime.MutableState

internal class ParcelChargeQtyInputFilter(
    private val integerRegex: Regex,
    private val parcelChargeQtyState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (integerRegex.matches(it)) {
            setParcelChargeQty(parcelChargeQtyState, it)
        }
    }
}
