package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

/**
 * Only sets the menu flag to true. Nothing here resets it.
 */
internal class ShowExportStudioMenuAction(private val showMenuExportStudio: MutableState<Boolean>) : Function0<Unit> {

    override fun invoke() {
        showMenuExportStudio.value = true
    }
}
