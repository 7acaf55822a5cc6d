package com.selrerex.admin.ui.screens

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

@Composable
private fun InventoryScreenNavigationIcon(navController: NavController) {
    IconButton(
        onClick = { navController.popBackStack() },
        content = `ComposableSingletons$InventoryScreenKt`.`lambda-2`
    )
}
