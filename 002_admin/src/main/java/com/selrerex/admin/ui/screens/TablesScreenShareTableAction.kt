/*
 * Builds a callback that hands the table to the view model's shareTableUrl. It then shows a fixed
 * confirmation snackbar through the given scope.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.material3.SnackbarHostState
import com.selrerex.admin.data.local.db.entities.TableEntity
import com.selrerex.admin.ui.viewmodels.TablesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TablesScreenShareTableAction(
    private val viewModel: TablesViewModel,
    private val table: TableEntity,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
) : () -> Unit {
    override operator fun invoke() {
        viewModel.shareTableUrl(table)
        // The message appears whenever shareTableUrl returns normally; if that call throws, no
        // snackbar is launched.
        scope.launch { 
            snackbarHostState.showSnackbar("Share Intent generated")
        }
    }
}
