/*
 * Declares a platform-supplied screen composable that is given a navigation controller and a
 * restaurant id.
 */
package com.selrerex.admin.ui.utils

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

interface MenuScannerProvider {
    @Composable
    fun Content(navController: NavController, restaurantId: String)
}
