/*
 * Works as a no-argument callback that passes its held state and the field name "search" to
 * setActiveScannerField.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal class ActiveScannerFieldSearch(private val activeScannerFieldState: MutableState<String>) :
    Function0<Unit> {
    override fun invoke() {
        setActiveScannerField(activeScannerFieldState, "search")
    }
}
