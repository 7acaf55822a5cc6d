/*
 * String callback that forwards text to setGstRate only when decimalRegex matches all of it; other
 * text is dropped.
 */
package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.runtime.MutableState

internal class GstRateInputFilter(
    private val decimalRegex: Regex,
    private val gstRateState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (decimalRegex.matches(it)) {
            setGstRate(gstRateState, it)
        }
    }
}
