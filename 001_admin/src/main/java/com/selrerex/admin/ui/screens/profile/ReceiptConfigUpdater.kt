/*
 * Callable that forwards an edited receipt config to the view model's field update, wrapped as a
 * transform.
 */
package com.selrerex.admin.ui.screens.profile

import com.selrerex.admin.data.local.db.entities.ReceiptConfigEntity
import com.selrerex.admin.ui.viewmodels.ReceiptSettingsViewModel

internal class ReceiptConfigUpdater(
    private val viewModel: ReceiptSettingsViewModel
) : (ReceiptConfigEntity) -> Unit {
    override fun invoke(updated: ReceiptConfigEntity) {
        // The replacer ignores whichever config it receives, so the edited one replaces it whole.
        viewModel.updateReceiptConfigField(
            ReceiptConfigReplacer(
                updated
            )
        )
    }
}
