/*
 * Creates the reports view model for the restaurant whose id is passed as a Koin parameter,
 * together with the API client, the order and restaurant DAOs and the expense repository from the
 * scope.
 */
package com.selrerex.admin.di

internal object ReportsViewModelFactory : Function2<org.koin.core.scope.Scope,
    org.koin.core.parameter.ParametersHolder, com.selrerex.admin.ui.viewmodels.ReportsViewModel> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ): com.selrerex.admin.ui.viewmodels.ReportsViewModel {
        // params.get<String>() takes the first parameter of type String and throws if none is
        // present.
        return com.selrerex.admin.ui.viewmodels.ReportsViewModel(
            restaurantId = params.get<String>(),
            apiClient = scope.get<com.selrerex.admin.network.SelreRexApiClient>(),
            orderDao = scope.get<com.selrerex.admin.data.local.db.dao.OrderDao>(),
            expenseRepository = scope.get<com.selrerex.admin.data.repository.ExpenseRepository>(),
            restaurantDao = scope.get<com.selrerex.admin.data.local.db.dao.RestaurantDao>(),
        )
    }
}
