/*
 * Builds a ChefViewModel for one restaurant. The caller's first parameter is the restaurant id.
 * The view model keeps the id, and ChefParametersProvider passes it on to the OrderRepository
 * definition. The remaining dependencies are resolved from the scope by type.
 */
package com.selrerex.admin.di

import com.selrerex.admin.data.repository.OrderRepository
import com.selrerex.admin.ui.viewmodels.ChefViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory definition for ChefViewModel; the restaurant id is the first parameter.
 */
internal object ChefViewModelFactory : Function2<Scope, ParametersHolder, ChefViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ChefViewModel {
        val restaurantId = params.component1<String>()
        // The id has to be read first because the provider wraps it, and the repository definition
        // receives it as its own first parameter.
        val orderRepository: OrderRepository = scope.get(parameters = ChefParametersProvider(restaurantId))
        return ChefViewModel(
            restaurantId = restaurantId,
            orderRepository = orderRepository,
            printerService = scope.get(),
            apiClient = scope.get(),
            webSocketClient = scope.get(),
            soundHelper = scope.get(),
        )
    }
}
