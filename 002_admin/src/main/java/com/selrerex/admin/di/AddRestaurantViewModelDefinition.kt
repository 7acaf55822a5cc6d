package com.selrerex.admin.di

import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.ui.viewmodels.AddRestaurantViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Needs only SelreRexApiClient from the scope; passed parameters are never read.
 */
internal class AddRestaurantViewModelDefinition : (Scope, ParametersHolder) -> AddRestaurantViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddRestaurantViewModel = AddRestaurantViewModel(
        scope.get<SelreRexApiClient>(),
    )
}
