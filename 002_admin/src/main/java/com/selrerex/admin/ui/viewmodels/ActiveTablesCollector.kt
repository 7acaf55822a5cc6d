/*
 * Compares each emitted tables-and-orders pair with the active table names remembered on the view
 * model, launching a background table refresh when any disappear, then publishes tables and orders
 * to the UI state and the active-orders flow.
 */
package com.selrerex.admin.ui.viewmodels

import androidx.lifecycle.viewModelScope
import com.selrerex.admin.data.local.db.entities.OrderWithItems
import com.selrerex.admin.data.local.db.entities.TableEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ActiveTablesCollector(private val viewModel: TablesViewModel) : FlowCollector<Pair<List<TableEntity>, Map<String, OrderWithItems>>> {
    override suspend fun emit(value: Pair<List<TableEntity>, Map<String, OrderWithItems>>) {
        val (tables, orders) = value
        val currentActiveTableNames = orders.keys
        // Set difference, for example previous {A, B} minus current {B} leaves {A}, so a refresh
        // launches; newly added names alone never trigger one.
        val droppedTables = viewModel.previousActiveTableNames - currentActiveTableNames
        // A table lost its active order since the last emission: refetch tables from the server
        if (droppedTables.isNotEmpty()) {
            viewModel.viewModelScope.launch { try { viewModel.tableRepository.refreshTables(viewModel.restaurantId) } catch (e: Exception) {} }
        }
        viewModel.previousActiveTableNames = currentActiveTableNames
        viewModel._uiState.update { it.copy(tables = tables, activeOrders = orders) }
        viewModel._activeOrdersFlow.value = orders
    }
}
