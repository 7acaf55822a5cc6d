/*
 * Sets the shared showReceiptSettings Compose state to true, so anything reading that state sees
 * the change, and this callback never sets it back to false.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

/**
 * Callback pour showReceiptSettings
 */
class ShowReceiptSettingsCallback(
    private val showReceiptSettings: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showReceiptSettings.value = true
    }
}
