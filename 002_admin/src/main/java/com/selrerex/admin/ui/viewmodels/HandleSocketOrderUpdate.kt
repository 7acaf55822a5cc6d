/*
 * Forwards a socket order update to the order repository, one entry point for the chef screen and
 * one for tables. Each casts the update to SocketUpdate.Order, so any other update type throws.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.network.SocketUpdate

internal suspend fun handleSocketOrderUpdate(viewModel: ChefViewModel, update: SocketUpdate) {
    viewModel.orderRepository.handleRealTimeOrderUpdate((update as SocketUpdate.Order).order)
}

internal suspend fun TablesViewModel.handleSocketOrderUpdate(update: SocketUpdate) {
    orderRepository.handleRealTimeOrderUpdate((update as SocketUpdate.Order).order)
}
