/*
 * Builds an InventoryViewModel for Koin. It uses the first passed parameter, a String, plus the
 * API client, printer service and restaurant DAO taken from the scope.
 */
package com.selrerex.admin.di

import com.selrerex.admin.data.local.db.dao.RestaurantDao
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.platform.PrinterService
import com.selrerex.admin.ui.viewmodels.InventoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InventoryViewModelDefinition : (Scope, ParametersHolder) -> InventoryViewModel {
    /**
     * Only the first parameter is read, and it must be a String.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): InventoryViewModel = InventoryViewModel(
        parameters.component1<String>(),
        scope.get<SelreRexApiClient>(),
        scope.get<PrinterService>(),
        scope.get<RestaurantDao>(),
    )
}
