/*
 * Callback for a boolean toggle that forwards each new value to setLowStockOnly with the held
 * state.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal class LowStockOnlyChange(private val lowStockOnlyState: MutableState<Boolean>) :
    Function1<Boolean, Unit> {
    override fun invoke(v: Boolean) {
        setLowStockOnly(lowStockOnlyState, v)
    }
}
