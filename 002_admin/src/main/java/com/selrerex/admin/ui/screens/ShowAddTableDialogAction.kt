/*
 * A click handler that sets the shared dialog flag to true and never clears it.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal class ShowAddTableDialogAction(
    val showAddTableDialog: MutableState<Boolean>
) : Function0<Unit> {
    override operator fun invoke() {
        showAddTableDialog.value = true
    }
}
