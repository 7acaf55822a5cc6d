/*
 * Builds a no-argument callback for deleting one table. When online, it forwards the table to the
 * view model. When offline, it only shows an explanatory snackbar.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.material3.SnackbarHostState
import com.selrerex.admin.data.local.db.entities.TableEntity
import com.selrerex.admin.ui.viewmodels.TablesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TablesScreenDeleteTableAction(
    private val isOffline: Boolean,
    private val viewModel: TablesViewModel,
    private val table: TableEntity,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
) : () -> Unit {
    override operator fun invoke() {
        // The offline flag is captured when the object is built, so an instance kept past a
        // connectivity change still follows the old value.
        if (!isOffline) {
            viewModel.deleteTable(table)
        } else {
            scope.launch { 
                snackbarHostState.showSnackbar("Cannot delete table while offline.")
            }
        }
    }
}
