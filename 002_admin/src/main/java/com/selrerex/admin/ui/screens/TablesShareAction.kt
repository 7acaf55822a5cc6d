package com.selrerex.admin.ui.screens

import com.selrerex.admin.data.local.db.entities.TableEntity
import com.selrerex.admin.ui.viewmodels.TablesViewModel

/**
 * Invoked when the user shares a table URL.
 */
internal class TablesShareAction(
    private val viewModel: TablesViewModel,
    private val table: TableEntity,
) : () -> Unit {
    override fun invoke() {
        // Hands straight to the view model; unlike delete, there is no offline check.
        viewModel.shareTableUrl(table)
    }
}
