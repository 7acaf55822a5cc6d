/*
 * Draws the top bar actions: an Add Timer icon button run by TopBarIconAction, an Options icon
 * button, and a dropdown menu. The showMenu state is shared by ShowMenuAction, HideMenuAction and
 * OptionsMenuContent, whose Logout entry sets it false.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.window.PopupProperties
import com.selrerex.admin.ui.viewmodels.ChefViewModel

internal class TopBarActions(
    private val viewModel: ChefViewModel,
    private val showMenu: MutableState<Boolean>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // Gets only the view model, not the menu state.
        IconButton(
            onClick = TopBarIconAction(viewModel),
            content = { Icon(Icons.Default.Add, contentDescription = "Add Timer") },
        )
        IconButton(
            onClick = ShowMenuAction(showMenu),
            content = { Icon(Icons.Default.MoreVert, contentDescription = "Options") },
        )
        // Shown only while showMenu.value is true; reading it here recomposes the menu when the
        // flag changes.
        DropdownMenu(
            expanded = showMenu.value,
            onDismissRequest = HideMenuAction(showMenu),
            properties = PopupProperties(focusable = true),
            content = OptionsMenuContent(viewModel, showMenu),
        )
    }
}
