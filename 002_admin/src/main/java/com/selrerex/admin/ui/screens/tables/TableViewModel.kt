/*
 * Exposes one restaurant's tables as a StateFlow for the UI and forwards add and delete requests
 * to the repository, each in its own viewModelScope coroutine.
 */
package com.selrerex.admin.ui.screens.tables

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrerex.admin.data.local.db.entities.TableEntity
import com.selrerex.admin.data.repository.TableRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TableViewModel(
    private val tableRepository: TableRepository,
    private val restaurantId: String
) : ViewModel() {

    /**
     * Holds an empty list until the repository first emits; WhileSubscribed(5000) keeps the
     * upstream alive five seconds after the last collector leaves, so a quick resubscribe reuses
     * it.
     */
    val tables: StateFlow<List<TableEntity>> = tableRepository.getTables(restaurantId)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    fun addTable(name: String) {
        viewModelScope.launch {
            // Exceptions thrown by createTable end here as a printed message.
            try {
                tableRepository.createTable(restaurantId, name)
            } catch (e: Exception) {
                println("TableViewModel: Failed to create table offline - ${e.message}")
            }
        }
    }

    fun deleteTable(table: TableEntity) {
        viewModelScope.launch {
            tableRepository.deleteTable(table)
        }
    }
}
