/*
 * Sets the shared receipt-settings flag to true; repeated calls keep it true, and nothing here
 * resets it.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class FirstShowReceiptSettingsAction(
    private val showReceiptSettings: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showReceiptSettings.value = true
    }
}
