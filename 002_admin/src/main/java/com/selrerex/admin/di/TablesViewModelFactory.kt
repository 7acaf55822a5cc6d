/*
 * Builds a TablesViewModel for the restaurant whose id is the first parameter. That id goes only
 * to the view model. The other eleven dependencies, covering repositories, DAOs, printing, API,
 * WebSocket and menu data, are each resolved from the scope by type.
 */
package com.selrerex.admin.di

import com.selrerex.admin.ui.viewmodels.TablesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory definition for TablesViewModel; the restaurant id is the first parameter.
 */
internal object TablesViewModelFactory : Function2<Scope, ParametersHolder, TablesViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): TablesViewModel {
        // component1 reads the value at position zero, so the id must be the first parameter
        // passed.
        val restaurantId = params.component1<String>()
        return TablesViewModel(
            tableRepository = scope.get(),
            tableDao = scope.get(),
            orderDao = scope.get(),
            restaurantDao = scope.get(),
            printerService = scope.get(),
            restaurantId = restaurantId,
            apiClient = scope.get(),
            receiptConfigRepository = scope.get(),
            cashRegisterRepository = scope.get(),
            offlineMutationDao = scope.get(),
            webSocketClient = scope.get(),
            menuDao = scope.get(),
        )
    }
}
