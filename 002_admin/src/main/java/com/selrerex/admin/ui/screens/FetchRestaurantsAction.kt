/*
 * Turns the dashboard view model's restaurant fetch into a plain no-argument callback.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.DashboardViewModel

private class FetchRestaurantsAction(private val viewModel: DashboardViewModel) : () -> Unit {
    override fun invoke() = viewModel.fetchRestaurants()
}
