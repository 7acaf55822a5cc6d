package com.selrerex.admin.ui.screens

import androidx.compose.material3.SnackbarHostState
import com.selrerex.admin.data.local.db.entities.TableEntity
import com.selrerex.admin.ui.viewmodels.TablesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Invoked when the user copies a table URL to clipboard.
 * Copies the URL and shows a snackbar confirmation.
 */
internal class TablesCopyAction(
    private val viewModel: TablesViewModel,
    private val table: TableEntity,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
) : () -> Unit {
    override fun invoke() {
        viewModel.copyTableUrl(table)
        // showSnackbar suspends until the snackbar is dismissed, so it runs in its own coroutine
        // and invoke returns at once.
        scope.launch {
            snackbarHostState.showSnackbar("Copied table link to clipboard")
        }
    }
}
