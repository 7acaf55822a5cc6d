/*
 * Builds a ReceiptSettingsViewModel from the restaurant id passed as the first parameter and three
 * dependencies resolved from the scope by type.
 */
package com.selrerex.admin.di

import com.selrerex.admin.ui.viewmodels.ReceiptSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReceiptSettingsViewModelFactory : Function2<Scope, ParametersHolder, ReceiptSettingsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ReceiptSettingsViewModel {
        // The id goes only to the view model, and the resolved dependencies get no parameters.
        val restaurantId = params.component1<String>()
        return ReceiptSettingsViewModel(
            restaurantId = restaurantId,
            receiptConfigRepository = scope.get(),
            restaurantDao = scope.get(),
            apiClient = scope.get(),
        )
    }
}
