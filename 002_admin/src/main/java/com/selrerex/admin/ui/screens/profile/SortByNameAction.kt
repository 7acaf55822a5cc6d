/*
 * Sets the sort key to NAME and closes the sort menu, so picking this option also dismisses the
 * menu.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

class SortByNameAction(
    private val sortBy: MutableState<String>,
    private val showSortMenu: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        sortBy.value = "NAME"
        showSortMenu.value = false
    }
}
