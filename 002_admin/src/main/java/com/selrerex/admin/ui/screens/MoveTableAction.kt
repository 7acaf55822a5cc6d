/*
 * Callback that takes new coordinates for one fixed table and forwards them, with that table's id,
 * to the view model's position update.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.data.local.db.entities.TableEntity
import com.selrerex.admin.ui.viewmodels.TablesViewModel

internal class MoveTableAction(
    private val viewModel: TablesViewModel,
    private val table: TableEntity
) : (Float, Float) -> Unit {
    override fun invoke(newX: Float, newY: Float) {
        viewModel.updateTablePosition(table.id, newX, newY)
    }
}
