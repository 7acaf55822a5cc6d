/*
 * Icon button that pops the navigation back stack when clicked and draws its content from
 * inventoryBackIcon.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

@Composable
internal fun InventoryScreenNavigationIcon(navController: NavController) {
    IconButton(
        onClick = { navController.popBackStack() },
        content = inventoryBackIcon
    )
}
