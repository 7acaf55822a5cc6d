/*
 * Creates the dashboard view model for the restaurant whose id is passed as a Koin parameter,
 * adding the restaurant repository and the API client from the scope.
 */
package com.selrerex.admin.di

internal object RestaurantDashboardViewModelFactory : Function2<org.koin.core.scope.Scope,
    org.koin.core.parameter.ParametersHolder,
    com.selrerex.admin.ui.viewmodels.RestaurantDashboardViewModel> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ): com.selrerex.admin.ui.viewmodels.RestaurantDashboardViewModel {
        // Only the view model receives the id, while the repository is resolved without
        // parameters.
        return com.selrerex.admin.ui.viewmodels.RestaurantDashboardViewModel(
            restaurantId = params.get<String>(),
            restaurantRepository = scope.get<com.selrerex.admin.data.repository.RestaurantRepository>(),
            apiClient = scope.get<com.selrerex.admin.network.SelreRexApiClient>(),
        )
    }
}
