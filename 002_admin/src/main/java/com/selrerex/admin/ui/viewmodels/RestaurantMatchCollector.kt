/*
 * Narrows each emitted restaurant list to the entry whose id equals the view model's restaurantId,
 * forwarding null when none matches and the first match when several do.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.data.local.db.entities.RestaurantEntity
import kotlinx.coroutines.flow.FlowCollector

internal class RestaurantMatchCollector(
    private val downstream: FlowCollector<RestaurantEntity?>,
    private val viewModel: TablesViewModel
) : FlowCollector<List<RestaurantEntity>> {
    override suspend fun emit(value: List<RestaurantEntity>) {
        downstream.emit(value.find { it.id == viewModel.restaurantId })
    }
}
