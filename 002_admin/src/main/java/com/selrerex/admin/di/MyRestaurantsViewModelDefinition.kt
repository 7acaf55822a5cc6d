package com.selrerex.admin.di

import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.ui.viewmodels.MyRestaurantsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Any injected parameters are ignored; resolution fails unless SelreRexApiClient is defined.
 */
internal class MyRestaurantsViewModelDefinition : (Scope, ParametersHolder) -> MyRestaurantsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MyRestaurantsViewModel = MyRestaurantsViewModel(
        scope.get<SelreRexApiClient>(),
    )
}
