/*
 * Exposes a flow of restaurant lists as a flow of the single matching restaurant; each collect
 * subscribes to the source again through a new RestaurantMatchCollector.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.data.local.db.entities.RestaurantEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RestaurantMatchFlow(
    private val source: Flow<List<RestaurantEntity>>,
    private val viewModel: TablesViewModel
) : Flow<RestaurantEntity?> {
    override suspend fun collect(collector: FlowCollector<RestaurantEntity?>) {
        source.collect(RestaurantMatchCollector(collector, viewModel))
    }
}
