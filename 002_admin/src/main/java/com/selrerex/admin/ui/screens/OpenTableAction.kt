/*
 * A click handler that records the table as the one whose details to show, then passes the table's
 * name to the view model.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState
import com.selrerex.admin.data.local.db.entities.TableEntity
import com.selrerex.admin.ui.viewmodels.TablesViewModel

internal class OpenTableAction(
    val table: TableEntity,
    val viewModel: TablesViewModel,
    val tableDetailsToShow: MutableState<TableEntity?>
) : Function0<Unit> {
    override operator fun invoke() {
        tableDetailsToShow.value = table
        viewModel.onTableCardExpanded(table.name)
    }
}
