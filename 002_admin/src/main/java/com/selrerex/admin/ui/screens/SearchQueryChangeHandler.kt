/*
 * Callback for text input that passes every new query, unchanged, to setSearchQuery with the held
 * state.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal class SearchQueryChangeHandler(private val searchQueryState: MutableState<String>) :
    Function1<String, Unit> {
    override fun invoke(query: String) {
        setSearchQuery(searchQueryState, query)
    }
}
