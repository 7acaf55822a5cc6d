/*
 * Builds a TableOrderViewModel for one table of one restaurant. The restaurant id and the
 * TableEntity come from the caller's parameters, and every other dependency, including OrderDao,
 * is resolved from the scope.
 */
package com.selrerex.admin.di

import com.selrerex.admin.data.local.db.dao.OrderDao
import com.selrerex.admin.data.local.db.entities.TableEntity
import com.selrerex.admin.ui.viewmodels.TableOrderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin factory definition for TableOrderViewModel. */
internal object TableOrderViewModelFactory : Function2<Scope, ParametersHolder, TableOrderViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): TableOrderViewModel {
        val orderDao: OrderDao = scope.get()
        // The caller must pass both a String id and a TableEntity, and the view model receives the
        // table object itself rather than only its id.
        val restaurantId: String = params.get()
        val table: TableEntity = params.get()
        return TableOrderViewModel(
            orderDao = orderDao,
            restaurantId = restaurantId,
            table = table,
            apiClient = scope.get(),
            printerService = scope.get(),
            receiptConfigDao = scope.get(),
            menuDao = scope.get(),
            restaurantDao = scope.get(),
        )
    }
}
