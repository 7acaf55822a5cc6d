/*
 * Wraps the view model's restaurant fetch as a no-argument callback.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.DashboardViewModel

internal fun fetchRestaurantsAction(viewModel: DashboardViewModel): () -> Unit {
    return { viewModel.fetchRestaurants() }
}
