/*
 * Boolean callback that passes each checked value, along with the held state, to setGstInclusive.
 */
package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.runtime.MutableState

internal class GstInclusiveToggle(
    private val isGstInclusiveState: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        setGstInclusive(isGstInclusiveState, isChecked)
    }
}
