/*
 * Builds the staff view model from the staff repository in the Koin scope and the restaurant id
 * passed as a String parameter, which only the view model receives. A missing id makes params.get
 * throw.
 */
package com.selrerex.admin.di

internal object StaffViewModelFactory : Function2<org.koin.core.scope.Scope,
    org.koin.core.parameter.ParametersHolder, com.selrerex.admin.ui.viewmodels.StaffViewModel> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ): com.selrerex.admin.ui.viewmodels.StaffViewModel {
        return com.selrerex.admin.ui.viewmodels.StaffViewModel(
            repository = scope.get<com.selrerex.admin.data.repository.StaffRepository>(),
            restaurantId = params.get<String>(),
        )
    }
}
