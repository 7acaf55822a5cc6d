/*
 * Builds the category view model for one restaurant. The restaurant id arrives as the first Koin
 * parameter and is passed to the view model and also to the menu repository lookup, so both work
 * on the same restaurant.
 */
package com.selrerex.admin.di

import org.koin.core.parameter.parametersOf

internal object CategoryViewModelFactory : Function2<org.koin.core.scope.Scope,
    org.koin.core.parameter.ParametersHolder, com.selrerex.admin.ui.viewmodels.CategoryViewModel> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ): com.selrerex.admin.ui.viewmodels.CategoryViewModel {
        // Destructuring reads parameter index 0 and throws if it is missing or is not a String.
        val (restaurantId: String) = params
        return com.selrerex.admin.ui.viewmodels.CategoryViewModel(
            menuRepository = scope.get<com.selrerex.admin.data.repository.MenuRepository>(parameters = { parametersOf(restaurantId) }),
            restaurantId = restaurantId,
            apiClient = scope.get<com.selrerex.admin.network.SelreRexApiClient>(),
            offlineMutationDao = scope.get<com.selrerex.admin.data.local.db.dao.OfflineMutationDao>(),
            restaurantDao = scope.get<com.selrerex.admin.data.local.db.dao.RestaurantDao>(),
        )
    }
}
