package com.selrerex.admin.ui.screens

import com.selrerex.admin.data.local.db.entities.TableEntity
import com.selrerex.admin.ui.viewmodels.TablesViewModel

/**
 * Invoked when the user downloads a table QR code as PDF.
 */
internal class TablesDownloadQrAction(
    private val viewModel: TablesViewModel,
    private val table: TableEntity,
) : () -> Unit {
    override fun invoke() {
        // Building and saving the PDF happen in the view model; this action has no offline guard.
        viewModel.downloadTableQrPdf(table)
    }
}
