/*
 * Boolean callback that ignores its argument and flips the held state by reading it and writing
 * back its negation.
 */
package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.runtime.MutableState

internal class CategoryDropdownToggle(
    private val expandedState: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        setCategoryDropdownExpanded(expandedState, !isCategoryDropdownExpanded(expandedState))
    }
}
