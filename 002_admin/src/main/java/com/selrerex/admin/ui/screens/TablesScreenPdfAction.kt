/*
 * Builds a callback that asks the view model for a table's QR PDF. It then reports the returned
 * file's path in a snackbar launched through the given scope.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.material3.SnackbarHostState
import com.selrerex.admin.data.local.db.entities.TableEntity
import com.selrerex.admin.ui.viewmodels.TablesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TablesScreenPdfAction(
    private val viewModel: TablesViewModel,
    private val table: TableEntity,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
) : () -> Unit {
    override operator fun invoke() {
        // Runs on the invoking thread before the coroutine starts, so the path is known when the
        // message is built; a throw here skips the snackbar.
        val file = viewModel.downloadTableQrPdf(table)
        scope.launch { 
            snackbarHostState.showSnackbar("QR PDF saved: ${file.path}")
        }
    }
}
