/*
 * Builds a DashboardViewModel for Koin around a RestaurantRepository resolved in the calling
 * scope; any passed parameters are ignored.
 */
package com.selrerex.admin.di

import com.selrerex.admin.data.repository.RestaurantRepository
import com.selrerex.admin.ui.viewmodels.DashboardViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DashboardViewModelDefinition : (Scope, ParametersHolder) -> DashboardViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DashboardViewModel = DashboardViewModel(
        scope.get<RestaurantRepository>(),
    )
}
