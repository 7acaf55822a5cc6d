package com.selrerex.admin.ui.screens.profile

import com.selrerex.admin.data.local.db.entities.ReceiptConfigEntity

// Ignores the current config and yields the already edited one.
internal class ReceiptConfigReplaceLambda(
    private val updated: ReceiptConfigEntity,
) : (ReceiptConfigEntity) -> ReceiptConfigEntity {

    /**
     * The result never depends on current, so repeated calls yield the same config.
     */
    override fun invoke(
        current: ReceiptConfigEntity,
    ): ReceiptConfigEntity = updated
}
