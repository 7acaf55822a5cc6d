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
import com.selrerex.admin.ui.navigation.AddRestaurantRoute
import com.selrerex.admin.ui.navigation.DashboardRoute
import com.selrerex.admin.ui.navigation.ImageLoaderLambda
import com.selrerex.admin.ui.navigation.ChefDashboardRouteContent
import com.selrerex.admin.ui.navigation.LoginRoute
import com.selrerex.admin.ui.navigation.MenuBuilderContent
import com.selrerex.admin.ui.navigation.MenuBuilderRestaurantIdArg
import com.selrerex.admin.ui.navigation.OrdersContent
import com.selrerex.admin.ui.navigation.OrdersRestaurantIdArg
import com.selrerex.admin.ui.navigation.MyRestaurantsComposable
import com.selrerex.admin.ui.navigation.NullableStringArgument1
import com.selrerex.admin.ui.navigation.NullableStringArgument2
import com.selrerex.admin.ui.navigation.OwnerAuthComposable
import com.selrerex.admin.ui.navigation.StaffAuthRouteContent
import com.selrerex.admin.ui.navigation.ChefAuthComposable
import com.selrerex.admin.ui.navigation.PinLockComposable
import com.selrerex.admin.ui.navigation.CustomerTokenContent
import com.selrerex.admin.ui.navigation.CustomerTokenRestaurantIdArg
import com.selrerex.admin.ui.navigation.DisplayPairingContent
import com.selrerex.admin.ui.navigation.KioskComposable
import com.selrerex.admin.ui.navigation.Screen
import com.selrerex.admin.ui.navigation.StringTypeArgument
import com.selrerex.admin.ui.theme.ChefOrdersTheme
import com.selrerex.admin.ui.viewmodels.GlobalNotificationViewModel
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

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
                composable(Screen.DashboardScreen.route) { DashboardRoute(navController)(this, it) }
                composable(Screen.ChefRestaurantsScreen.route) { MyRestaurantsComposable(navController)(this, it) }
                composable(Screen.OwnerAuthScreen.route) { remember(navController) { OwnerAuthComposable(navController) }(this, it) }
                composable(Screen.StaffAuthScreen.route) { remember(navController) { StaffAuthRouteContent(navController) }(this, it) }
                composable(Screen.ChefAuthScreen.route) { remember(navController) { ChefAuthComposable(navController) }(this, it) }
                composable(Screen.PinLockScreen.route) { remember(navController) { PinLockComposable(navController) }(this, it) }
                // Screen.DashboardScreen: DashboardRoute(navController)
                // Screen.ChefRestaurantsScreen: MyRestaurantsComposable(navController)
                // Screen.RestaurantDashboardScreen (restaurantId): RestaurantDashboardRoute(globalNotificationViewModel, navController)
                composable(Screen.ChefDashboardScreen.route, listOf(navArgument("restaurantId", OrdersRestaurantIdArg()))) { koinViewModel<GlobalNotificationViewModel>().let { g -> remember(g, navController) { ChefDashboardRouteContent(g, navController) } }(this, it) }
                composable(Screen.OrdersScreen.route, listOf(navArgument("restaurantId", OrdersRestaurantIdArg()))) { koinViewModel<GlobalNotificationViewModel>().let { g -> remember(g, navController) { OrdersContent(g, navController) } }(this, it) }
                // Screen.AddRestaurantScreen (userPhone: NullableStringArgument1, restaurantId: NullableStringArgument2): AddRestaurantRoute(navController)
                // Screen.ChefDashboardScreen (restaurantId): ChefDashboardRouteContent(globalNotificationViewModel, navController)
                // Screen.OrdersScreen (restaurantId: OrdersRestaurantIdArg): OrdersContent(globalNotificationViewModel, navController)
                // Screen.AddRestaurantScreen (userPhone: NullableStringArgument1, restaurantId: NullableStringArgument2): AddRestaurantRoute(navController)
                composable(Screen.MenuBuilderScreen.route, listOf(navArgument("restaurantId", MenuBuilderRestaurantIdArg()))) { MenuBuilderContent(navController)(this, it) }
                composable(
                    Screen.AddRestaurantScreen.route,
                    arguments = listOf(navArgument("userPhone", NullableStringArgument1), navArgument("restaurantId", NullableStringArgument2))
                ) { AddRestaurantRoute(navController)(this, it) }
                // Screen.InventoryScreen (restaurantId: InventoryRestaurantIdArg): InventoryContent(navController)
                // Screen.MenuScannerScreen (restaurantId: MenuScannerRestaurantIdArg): MenuScannerContent(navController)
                composable(Screen.SelfOrderingKiosk.route, listOf(navArgument("restaurantId", StringTypeArgument), navArgument("pin", NullableStringArgument1)),
                    content = { KioskComposable(navController)(this, it) })
                composable(Screen.CustomerTokenDisplayScreen.route, listOf(navArgument("restaurantId", CustomerTokenRestaurantIdArg())),
                    content = CustomerTokenContent(navController))
                composable(Screen.DisplayPairingScreen.route, content = DisplayPairingContent(navController))
            }
        }
    }
}
