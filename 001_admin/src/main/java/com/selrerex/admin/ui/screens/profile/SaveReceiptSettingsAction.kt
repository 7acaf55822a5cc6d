/*
 * No-argument callable that saves receipt settings from the tax and safety Compose states.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

import com.selrerex.admin.ui.viewmodels.ReceiptSettingsViewModel

internal class SaveReceiptSettingsAction(
    private val viewModel: ReceiptSettingsViewModel,
    private val taxValue: MutableState<String>,
    private val safetyValue: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Both states are read only when invoked, so the latest edits are sent in tax-then-safety
        // order.
        viewModel.saveReceiptSettings(
            taxValue.value,
            safetyValue.value
        )
    }
}
