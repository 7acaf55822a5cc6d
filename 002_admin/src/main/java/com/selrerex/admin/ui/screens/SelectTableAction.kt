/*
 * Callback that marks its table as the one selected for ordering by writing it into shared Compose
 * state.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState
import com.selrerex.admin.data.local.db.entities.TableEntity

private class SelectTableAction(
    private val table: TableEntity,
    private val selectedTableForOrdering: MutableState<TableEntity?>
) : () -> Unit {
    override fun invoke() {
        selectedTableForOrdering.value = table
    }
}
