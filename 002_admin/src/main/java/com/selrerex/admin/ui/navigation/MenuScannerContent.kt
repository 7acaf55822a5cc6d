/*
 * Resolves the menu scanner destination by reading the restaurantId argument and delegating
 * rendering to PlatformUiProviders.menuScannerProvider. The shown screen therefore comes from that
 * provider, not from a fixed composable.
 */
package com.selrerex.admin.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.selrerex.admin.ui.utils.PlatformUiProviders

/**
 * Lambda content for MenuScanner destination.
 */
class MenuScannerContent(
    private val navController: NavHostController
) {
    
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // With no arguments bundle or no key, restaurantId is null and the provider is never asked
        // for content.
        val restaurantId: String? = backStackEntry.arguments?.getString("restaurantId")
        if (restaurantId != null) {
            PlatformUiProviders.menuScannerProvider.Content(
                navController = navController,
                restaurantId = restaurantId
            )
        }
    }
}
