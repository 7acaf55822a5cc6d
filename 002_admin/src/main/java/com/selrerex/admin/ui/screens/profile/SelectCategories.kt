/*
 * Writes "CATEGORIES" into the shared selectedSection state on each invoke, replacing the previous
 * section key.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

private class SelectCategories(
    private val  selectedSection: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedSection.value = "CATEGORIES"
    }
}
