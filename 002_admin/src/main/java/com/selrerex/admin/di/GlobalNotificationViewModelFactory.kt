/*
 * Creates the notification view model from the order DAO, the API client and the order WebSocket
 * client, all taken from the Koin scope. Passed parameters are ignored, so no restaurant id is
 * needed.
 */
package com.selrerex.admin.di

internal object GlobalNotificationViewModelFactory : Function2<org.koin.core.scope.Scope,
    org.koin.core.parameter.ParametersHolder,
    com.selrerex.admin.ui.viewmodels.GlobalNotificationViewModel> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder
    ): com.selrerex.admin.ui.viewmodels.GlobalNotificationViewModel {
        return com.selrerex.admin.ui.viewmodels.GlobalNotificationViewModel(
            orderDao = scope.get<com.selrerex.admin.data.local.db.dao.OrderDao>(),
            apiClient = scope.get<com.selrerex.admin.network.SelreRexApiClient>(),
            webSocketClient = scope.get<com.selrerex.admin.network.OrderWebSocketClient>(),
        )
    }
}
