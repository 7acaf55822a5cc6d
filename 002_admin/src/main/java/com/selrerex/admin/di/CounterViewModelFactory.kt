/*
 * Assembles the counter view model from six dependencies resolved in the Koin scope: order,
 * draft-cart and menu DAOs, the receipt configuration repository, the printer service and the API
 * client. No parameters are read, so whatever the caller passes has no effect, and each get throws
 * if its type has no definition.
 */
package com.selrerex.admin.di

internal object CounterViewModelFactory : Function2<org.koin.core.scope.Scope,
    org.koin.core.parameter.ParametersHolder, com.selrerex.admin.ui.viewmodels.CounterViewModel> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ): com.selrerex.admin.ui.viewmodels.CounterViewModel {
        return com.selrerex.admin.ui.viewmodels.CounterViewModel(
            orderDao = scope.get<com.selrerex.admin.data.local.db.dao.OrderDao>(),
            printerService = scope.get<com.selrerex.admin.platform.PrinterService>(),
            apiClient = scope.get<com.selrerex.admin.network.SelreRexApiClient>(),
            receiptConfigRepository = scope.get<com.selrerex.admin.data.repository.ReceiptConfigRepository>(),
            draftCartDao = scope.get<com.selrerex.admin.data.local.db.dao.DraftCartDao>(),
            menuDao = scope.get<com.selrerex.admin.data.local.db.dao.MenuDao>(),
        )
    }
}
