/*
 * Fills a lazy list with one row per printer device, and is itself the builder function a
 * LazyListScope expects. Each row's content is a PrinterItemContent sharing this list, the view
 * model, the UI state and the selected-tab holder.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import com.selrerex.admin.ui.viewmodels.PrinterDevice
import com.selrerex.admin.ui.viewmodels.PrinterUiState
import com.selrerex.admin.ui.viewmodels.PrinterViewModel

internal class PrinterDeviceListBuilder(
    private val devices: List<PrinterDevice>,
    private val printerViewModel: PrinterViewModel,
    private val uiStateDelegate: State<PrinterUiState>,
    private val selectedTabDelegate: MutableIntState
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // The row count is devices.size, so indexes run from 0 until that size and an empty list
        // gives no rows. The null key and the null content type leave rows identified only by
        // position.
        lazyListScope.items(
            devices.size,
            null,
            { null },
            // Group key of the per-item composable content
            composableLambdaInstance(
                -632812321,
                true,
                PrinterItemContent(
                    devices,
                    printerViewModel,
                    uiStateDelegate,
                    selectedTabDelegate
                )
            ) as @Composable LazyItemScope.(Int) -> Unit
        )
    }
}
