/*
 * Builds a MenuScannerViewModel for Koin. It reads a restaurant id from the passed parameters and
 * resolves a MenuRepository with that same id, so the view model and its repository receive one
 * id.
 */
package com.selrerex.admin.di

import com.selrerex.admin.data.repository.MenuRepository
import com.selrerex.admin.ui.viewmodels.MenuScannerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object MenuScannerViewModelDefinition : (Scope, ParametersHolder) -> MenuScannerViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MenuScannerViewModel {
        // Destructuring takes the first parameter, which must be a String.
        val (restaurantId: String) = parameters
        // O repositório recebe o mesmo restaurantId como parâmetro
        val menuRepository: MenuRepository = scope.get { parametersOf(restaurantId) }
        return MenuScannerViewModel(restaurantId, menuRepository)
    }
}
