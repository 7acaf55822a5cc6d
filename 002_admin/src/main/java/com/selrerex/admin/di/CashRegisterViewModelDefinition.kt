/*
 * Builds a CashRegisterViewModel for Koin. It uses the first passed parameter, a String, plus a
 * repository, a printer service and a restaurant DAO resolved from the scope.
 */
package com.selrerex.admin.di

import com.selrerex.admin.data.local.db.dao.RestaurantDao
import com.selrerex.admin.data.repository.CashRegisterRepository
import com.selrerex.admin.platform.PrinterService
import com.selrerex.admin.ui.viewmodels.CashRegisterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CashRegisterViewModelDefinition : (Scope, ParametersHolder) -> CashRegisterViewModel {
    /**
     * Callers must pass that String, and nothing else in the holder is read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CashRegisterViewModel = CashRegisterViewModel(
        parameters.component1<String>(),
        scope.get<CashRegisterRepository>(),
        scope.get<PrinterService>(),
        scope.get<RestaurantDao>(),
    )
}
