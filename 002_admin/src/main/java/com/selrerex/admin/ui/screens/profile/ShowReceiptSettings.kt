/*
 * Sets the shared showReceiptSettings flag to true on each invoke; this class never resets it to
 * false.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

private class ShowReceiptSettings(
    private val  showReceiptSettings: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showReceiptSettings.value = true
    }
}
