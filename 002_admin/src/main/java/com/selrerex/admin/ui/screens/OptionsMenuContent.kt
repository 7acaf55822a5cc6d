/*
 * Fills the options dropdown with a single Logout entry whose click handler gets the same view
 * model and showMenu state this content was built with.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.selrerex.admin.ui.viewmodels.ChefViewModel

internal class OptionsMenuContent(
    private val viewModel: ChefViewModel,
    private val showMenu: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // A new LogoutClickAction is built each time this content composes.
        DropdownMenuItem(
            text = { Text("Logout") },
            onClick = LogoutClickAction(viewModel, showMenu),
        )
    }
}
