/*
 * Click callback that switches the sell scanner on by setting the shared flag to true.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal class ActivateSellScanner(
    private val activeSellScanner: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        activeSellScanner.value = true
    }
}
