package com.selrerex.admin.ui.screens

import com.selrerex.admin.data.local.db.entities.TableEntity
import com.selrerex.admin.ui.viewmodels.TablesViewModel

/**
 * Invoked when the user deletes a table; ignored while offline.
 */
internal class TablesDeleteAction(
    private val isOffline: Boolean,
    private val viewModel: TablesViewModel,
    private val table: TableEntity,
) : () -> Unit {
    override fun invoke() {
        // While offline the tap is dropped, not queued, so nothing is deleted later.
        if (!isOffline) {
            viewModel.deleteTable(table)
        }
    }
}
