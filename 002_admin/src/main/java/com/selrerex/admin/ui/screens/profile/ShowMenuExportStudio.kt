/*
 * Sets the shared showMenuExportStudio flag to true; nothing in this class ever sets it back to
 * false.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

private class ShowMenuExportStudio(
    private val  showMenuExportStudio: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMenuExportStudio.value = true
    }
}
