/*
 * Zero-argument callback that asks the given PrinterViewModel to clear its selected printer.
 */
package com.selrerex.admin.ui.screens.profile

import com.selrerex.admin.ui.viewmodels.PrinterViewModel

internal class ClearSelectedPrinterAction(private val viewModel: PrinterViewModel) : Function0<Unit> {

    override fun invoke() {
        viewModel.clearSelectedPrinter()
    }
}
