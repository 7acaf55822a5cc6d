/*
 * Boolean callback that passes each received value, along with the held state, to setAvailable.
 */
package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.runtime.MutableState

internal class AvailableToggle(
    private val isAvailableState: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        setAvailable(isAvailableState, it)
    }
}
