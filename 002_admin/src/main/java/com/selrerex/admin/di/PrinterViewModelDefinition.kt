/*
 * Builds a PrinterViewModel for Koin around the PrinterService resolved from the scope; any passed
 * parameters are ignored.
 */
package com.selrerex.admin.di

import com.selrerex.admin.platform.PrinterService
import com.selrerex.admin.ui.viewmodels.PrinterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PrinterViewModelDefinition : (Scope, ParametersHolder) -> PrinterViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PrinterViewModel = PrinterViewModel(
        scope.get<PrinterService>(),
    )
}
