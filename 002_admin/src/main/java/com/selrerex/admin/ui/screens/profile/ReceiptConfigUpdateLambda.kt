/*
 * Forwards an edited receipt config to the view model as a transform that ignores the current
 * config and yields the edited one.
 */
package com.selrerex.admin.ui.screens.profile

import com.selrerex.admin.data.local.db.entities.ReceiptConfigEntity
import com.selrerex.admin.ui.viewmodels.ReceiptSettingsViewModel

private class ReceiptConfigUpdateLambda(
    private val viewModel: ReceiptSettingsViewModel,
) : (ReceiptConfigEntity) -> Unit {

    override fun invoke(updated: ReceiptConfigEntity) {
        viewModel.updateReceiptConfigField(
            transform = ReceiptConfigReplaceLambda(updated),
        )
    }
}
