/*
 * Raises the showMenuExportStudio Compose flag to true on each invoke and never clears it here.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

private class ShowMenuExportStudioFromPos(
    private val  showMenuExportStudio: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMenuExportStudio.value = true
    }
}
