/*
 * Save action that calls taxValue and safetyValue on the two text states each time it runs, then
 * passes both results to the view model's saveReceiptSettings.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState
import com.selrerex.admin.ui.viewmodels.ReceiptSettingsViewModel

private class SaveReceiptSettingsAction(
    private val viewModel: ReceiptSettingsViewModel,
    private val taxValueState: MutableState<String>,
    private val safetyValueState: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        viewModel.saveReceiptSettings(
            taxValue = taxValue(taxValueState),
            safetyValue = safetyValue(safetyValueState),
        )
    }
}
