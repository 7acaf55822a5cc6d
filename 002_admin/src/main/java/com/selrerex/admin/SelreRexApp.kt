/*
 * Picks the first screen from what TokenManager has stored, then opens one window in which a
 * single NavHost shows the screen for the current route. Each route is an object built with the
 * NavController and then called with the NavHost's animated scope and the back-stack entry. The
 * routes tied to one restaurant also get the same GlobalNotificationViewModel, taken from Koin
 * once for the whole window. The image loader is registered before the window is built, and the
 * help bubble sits outside the NavHost, so it stays up whichever screen is showing.
 */
package com.selrerex.admin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.Window
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import coil3.compose.setSingletonImageLoaderFactory
import com.selrerex.admin.data.TokenManager
import com.selrerex.admin.resources.Res
import com.selrerex.admin.resources.app_name
import com.selrerex.admin.ui.navigation.AddRestaurantRoute
import com.selrerex.admin.ui.navigation.ChefAuthComposable
import com.selrerex.admin.ui.navigation.ChefDashboardRouteContent
import com.selrerex.admin.ui.navigation.CustomerTokenContent
import com.selrerex.admin.ui.navigation.CustomerTokenRestaurantIdArg
import com.selrerex.admin.ui.navigation.DashboardRoute
import com.selrerex.admin.ui.navigation.DisplayPairingContent
import com.selrerex.admin.ui.navigation.ImageLoaderLambda
import com.selrerex.admin.ui.navigation.InventoryContent
import com.selrerex.admin.ui.navigation.InventoryRestaurantIdArg
import com.selrerex.admin.ui.navigation.KioskComposable
import com.selrerex.admin.ui.navigation.MenuBuilderContent
import com.selrerex.admin.ui.navigation.MenuBuilderRestaurantIdArg
import com.selrerex.admin.ui.navigation.MenuScannerContent
import com.selrerex.admin.ui.navigation.MenuScannerRestaurantIdArg
import com.selrerex.admin.ui.navigation.LoginRoute
import com.selrerex.admin.ui.navigation.RestaurantDashboardRoute
import com.selrerex.admin.ui.navigation.MyRestaurantsComposable
import com.selrerex.admin.ui.navigation.NullableStringArgument
import com.selrerex.admin.ui.navigation.OrdersContent
import com.selrerex.admin.ui.navigation.OrdersRestaurantIdArg
import com.selrerex.admin.ui.navigation.OwnerAuthComposable
import com.selrerex.admin.ui.navigation.PinLockComposable
import com.selrerex.admin.ui.navigation.Screen
import com.selrerex.admin.ui.navigation.StaffAuthRouteContent
import com.selrerex.admin.ui.navigation.StringTypeArgument
import com.selrerex.admin.ui.theme.ChefOrdersTheme
import com.selrerex.admin.ui.viewmodels.GlobalNotificationViewModel
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * Root of the program: the main window with the app theme and one NavHost joining the routes of
 * Screen to their route classes in ui/navigation.
 */
@Composable
fun ApplicationScope.SelreRexApp() {
    // Registers the image loader factory before any screen is composed, so every image Coil loads
    // in the window uses the loader ImageLoaderLambda builds.
    setSingletonImageLoaderFactory(ImageLoaderLambda)
    // Closing this window calls exitApplication, which ends the whole program rather than only
    // this window.
    Window(onCloseRequest = ::exitApplication, title = stringResource(Res.string.app_name)) {
        ChefOrdersTheme {
            val navController = rememberNavController()
            // The login route is built once for each NavController and reused on every
            // recomposition, because it is remembered with navController as its key.
            val loginRoute = remember(navController) { LoginRoute(navController) }
            // One notification view model for the whole program: the routes connect it to the
            // restaurant they show.
            val globalNotificationViewModel = koinInject<GlobalNotificationViewModel>()
            // startRoute runs once, on the first composition, because of remember; tokens saved or
            // cleared afterwards do not change the start destination, only later navigation does.
            NavHost(navController = navController, startDestination = remember { startRoute() }) {
                // Every destination follows the same pattern: this is the NavHost's animated scope
                // and it is the back-stack entry, which carries the route arguments.
                composable(Screen.LoginScreen.route) { loginRoute(this, it) }
                // remember(navController) keeps one route object for as long as the controller
                // lives, so the object is not rebuilt on every recomposition of this destination.
                composable(Screen.OwnerAuthScreen.route) { remember(navController) { OwnerAuthComposable(navController) }(this, it) }
                composable(Screen.StaffAuthScreen.route) { remember(navController) { StaffAuthRouteContent(navController) }(this, it) }
                composable(Screen.ChefAuthScreen.route) { remember(navController) { ChefAuthComposable(navController) }(this, it) }
                composable(Screen.PinLockScreen.route) { remember(navController) { PinLockComposable(navController) }(this, it) }
                composable(Screen.DashboardScreen.route) { DashboardRoute(navController)(this, it) }
                composable(Screen.ChefRestaurantsScreen.route) { MyRestaurantsComposable(navController)(this, it) }
                // restaurantId is a string argument, so the route pattern in Screen must contain a
                // restaurantId placeholder for the entry to be matched.
                composable(Screen.RestaurantDashboardScreen.route, listOf(navArgument("restaurantId", StringTypeArgument))) {
                    remember(navController) { RestaurantDashboardRoute(globalNotificationViewModel, navController) }(this, it)
                }
                // The chef dashboard, the orders screen and the restaurant dashboard all receive
                // the same notification view model instance, so the restaurant one screen connects
                // it to is the one the others see.
                composable(Screen.ChefDashboardScreen.route, listOf(navArgument("restaurantId", OrdersRestaurantIdArg()))) {
                    remember(navController) { ChefDashboardRouteContent(globalNotificationViewModel, navController) }(this, it)
                }
                composable(Screen.OrdersScreen.route, listOf(navArgument("restaurantId", OrdersRestaurantIdArg()))) {
                    remember(navController) { OrdersContent(globalNotificationViewModel, navController) }(this, it)
                }
                // Both arguments may be null, so one screen can add a restaurant when there is no
                // restaurantId and work on an existing one when an id is given.
                composable(
                    Screen.AddRestaurantScreen.route,
                    arguments = listOf(navArgument("userPhone", NullableStringArgument), navArgument("restaurantId", NullableStringArgument))
                ) { AddRestaurantRoute(navController)(this, it) }
                composable(Screen.InventoryScreen.route, arguments = listOf(navArgument("restaurantId", InventoryRestaurantIdArg()))) { InventoryContent(navController)(this, it) }
                composable(Screen.MenuBuilderScreen.route, listOf(navArgument("restaurantId", MenuBuilderRestaurantIdArg()))) { MenuBuilderContent(navController)(this, it) }
                composable(Screen.MenuScannerScreen.route, listOf(navArgument("restaurantId", MenuScannerRestaurantIdArg()))) { MenuScannerContent(navController)(this, it) }
                // The kiosk needs a restaurantId; the pin is optional and arrives as null when the
                // route leaves it out.
                composable(Screen.SelfOrderingKiosk.route, listOf(navArgument("restaurantId", StringTypeArgument), navArgument("pin", NullableStringArgument)),
                    content = { KioskComposable(navController)(this, it) })
                // startRoute also opens the program here when a display is paired, passing the
                // paired restaurant id as restaurantId.
                composable(Screen.CustomerTokenDisplayScreen.route, listOf(navArgument("restaurantId", CustomerTokenRestaurantIdArg())),
                    content = { remember(navController) { CustomerTokenContent(navController) }(this, it) })
                composable(Screen.DisplayPairingScreen.route) { remember(navController) { DisplayPairingContent(navController) }(this, it) }
            }
            // Composed after the NavHost and outside it, so the bubble shows on every screen.
            com.selrerex.admin.ui.components.FluidHelpBubble()
        }
    }
}

/**
 * Where the program opens, from what TokenManager keeps: a paired display goes back to its token
 * display; a signed-in user with a PIN to the PIN lock, else the owner to the dashboard and staff or
 * chef to their restaurants; anyone else to the login screen.
 */
private fun startRoute(): String {
    // A paired display is checked first, so it opens its token display even with no sign-in token;
    // for example, a paired id "r1" and no token still lead to the display for "r1".
    TokenManager.getPairedRestaurantId()?.let { return Screen.CustomerTokenDisplayScreen.createRoute(it) }
    // Without a token, neither the PIN nor the role is looked at.
    if (TokenManager.getToken() == null) return Screen.LoginScreen.route
    // A stored PIN takes precedence over the role, so an owner who has a PIN still sees the PIN
    // lock first.
    if (TokenManager.getPin() != null) return Screen.PinLockScreen.route
    // Only the exact text "OWNER" leads to the dashboard; "STAFF", "CHEF", "owner" in lower case
    // or a null role all lead to the restaurants list.
    return if (TokenManager.getUserRole() == "OWNER") Screen.DashboardScreen.route else Screen.ChefRestaurantsScreen.route
}
