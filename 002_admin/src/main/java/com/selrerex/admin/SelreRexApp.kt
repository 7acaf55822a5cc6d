package com.selrerex.admin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.Window
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.compose.rememberNavController
import coil3.compose.setSingletonImageLoaderFactory
import com.selrerex.admin.resources.Res
import com.selrerex.admin.resources.app_name
import com.selrerex.admin.ui.navigation.ImageLoaderLambda
import com.selrerex.admin.ui.navigation.LoginRoute
import com.selrerex.admin.ui.navigation.MenuBuilderContent
import com.selrerex.admin.ui.navigation.MenuBuilderRestaurantIdArg
import com.selrerex.admin.ui.navigation.Screen
import com.selrerex.admin.ui.theme.ChefOrdersTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Root of the program: the main window with the app theme and one NavHost joining the routes of
 * Screen to their route classes in ui/navigation.
 */
@Composable
fun ApplicationScope.SelreRexApp() {
    setSingletonImageLoaderFactory(ImageLoaderLambda)
    Window(onCloseRequest = ::exitApplication, title = stringResource(Res.string.app_name)) {
        ChefOrdersTheme {
            val navController = rememberNavController()
            val loginRoute = remember(navController) { LoginRoute(navController) }
            // TODO: start from TokenManager's state once it builds: a paired display
            // (getPairedRestaurantId()) -> CustomerTokenDisplayScreen.createRoute(id); a signed-in
            // user (getToken()) with a PIN (getPin()) -> PinLockScreen; else by getUserRole():
            // OWNER -> DashboardScreen, CHEF / STAFF -> ChefRestaurantsScreen; otherwise LoginScreen.
            NavHost(navController = navController, startDestination = Screen.LoginScreen.route) {
                composable(Screen.LoginScreen.route) { loginRoute(this, it) }
                // Routes that join here once their screens build (one composable(...) line each):
                // Screen.OwnerAuthScreen: OwnerAuthComposable(navController)
                // Screen.StaffAuthScreen: StaffAuthRouteContent(navController)
                // Screen.ChefAuthScreen: ChefAuthComposable(navController)
                // Screen.PinLockScreen: PinLockComposable(navController)
                // Screen.DashboardScreen: DashboardRoute(navController)
                // Screen.ChefRestaurantsScreen: MyRestaurantsComposable(navController)
                // Screen.RestaurantDashboardScreen (restaurantId): RestaurantDashboardRoute(globalNotificationViewModel, navController)
                // Screen.ChefDashboardScreen (restaurantId): ChefDashboardRouteContent(globalNotificationViewModel, navController)
                // Screen.OrdersScreen (restaurantId: OrdersRestaurantIdArg): OrdersContent(globalNotificationViewModel, navController)
                // Screen.AddRestaurantScreen (userPhone: NullableStringArgument1, restaurantId: NullableStringArgument2): AddRestaurantRoute(navController)
                composable(Screen.MenuBuilderScreen.route, listOf(navArgument("restaurantId", MenuBuilderRestaurantIdArg()))) { MenuBuilderContent(navController)(this, it) }
                // Screen.InventoryScreen (restaurantId: InventoryRestaurantIdArg): InventoryContent(navController)
                // Screen.MenuScannerScreen (restaurantId: MenuScannerRestaurantIdArg): MenuScannerContent(navController)
                // Screen.SelfOrderingKiosk (restaurantId, pin): KioskComposable(navController)
                // Screen.CustomerTokenDisplayScreen (restaurantId: CustomerTokenRestaurantIdArg): CustomerTokenContent(navController)
                // Screen.DisplayPairingScreen: DisplayPairingContent(navController)
            }
        }
    }
}
