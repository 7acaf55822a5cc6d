/*
 * Callback that forwards the chosen category, which may be null, to setSelectedCategoryFilter with
 * the held state.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

private class SelectedCategoryFilterChange(private val selectedCategoryFilterState: MutableState<String?>) :
    Function1<String?, Unit> {
    override fun invoke(v: String?) {
        setSelectedCategoryFilter(selectedCategoryFilterState, v)
    }
}
