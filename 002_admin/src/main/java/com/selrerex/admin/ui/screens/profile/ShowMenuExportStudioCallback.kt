/*
 * Sets the shared showMenuExportStudio Compose state to true, so anything reading that state sees
 * the change, and this callback never sets it back to false.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

/**
 * Callback pour showMenuExportStudio
 */
class ShowMenuExportStudioCallback(
    private val showMenuExportStudio: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMenuExportStudio.value = true
    }
}
