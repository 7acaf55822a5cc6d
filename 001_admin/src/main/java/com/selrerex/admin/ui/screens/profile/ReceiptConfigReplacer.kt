package com.selrerex.admin.ui.screens.profile

import com.selrerex.admin.data.local.db.entities.ReceiptConfigEntity

// Ignores the current config and substitutes the edited one.
internal class ReceiptConfigReplacer(
    private val updated: ReceiptConfigEntity
) : (ReceiptConfigEntity) -> ReceiptConfigEntity {
    /**
     * The argument is ignored, so every call returns the same captured instance.
     */
    override fun invoke(it: ReceiptConfigEntity): ReceiptConfigEntity {
        return updated
    }
}
