/*
 * Builds a MenuBuilderViewModel. The restaurant id from the caller's parameters is stored in the
 * view model and also forwarded to the MenuRepository definition through
 * MenuBuilderParametersProvider. The restaurant DAO comes from the scope with no parameters.
 */
package com.selrerex.admin.di

import com.selrerex.admin.data.repository.MenuRepository
import com.selrerex.admin.ui.viewmodels.MenuBuilderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin factory definition for MenuBuilderViewModel; the restaurant id is the first parameter. */
internal object MenuBuilderViewModelFactory : Function2<Scope, ParametersHolder, MenuBuilderViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): MenuBuilderViewModel {
        val restaurantId: String = params.component1()
        // The id is read before this line because the provider needs it to build the repository's
        // parameters.
        val menuRepository: MenuRepository = scope.get(parameters = MenuBuilderParametersProvider(restaurantId))
        return MenuBuilderViewModel(
            restaurantId = restaurantId,
            menuRepository = menuRepository,
            restaurantDao = scope.get(),
        )
    }
}
