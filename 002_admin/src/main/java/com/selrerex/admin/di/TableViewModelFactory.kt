/*
 * Builds a TableViewModel from the table repository in the scope and a restaurant id taken from
 * the caller's parameters.
 */
package com.selrerex.admin.di

import com.selrerex.admin.ui.screens.tables.TableViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin factory definition for TableViewModel. */
internal object TableViewModelFactory : Function2<Scope, ParametersHolder, TableViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): TableViewModel {
        return TableViewModel(
            tableRepository = scope.get(),
            restaurantId = params.get(),
        )
    }
}
