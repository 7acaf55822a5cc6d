/*
 * Callback that passes true to the cancel-confirmation state when invoked; it does nothing else.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class ShowCancelConfirmAction(
    private val showCancelConfirm: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setShowCancelConfirm(showCancelConfirm, true)
    }
}
