/*
 * Defines every navigation destination of the admin app as a closed set of singleton objects, each
 * holding a route pattern. Patterns with braces declare path or query arguments. The matching
 * createRoute builds a concrete route by filling values into the same shape, so a pattern and its
 * builder must be changed together or navigation will stop matching.
 */
package com.selrerex.admin.ui.navigation

sealed class Screen(val route: String) {
    object PinLockScreen : Screen("pin_lock_screen")
    object StaffAuthScreen : Screen("staff_auth_screen")
    object LoginScreen : Screen("login_screen")
    object OwnerAuthScreen : Screen("owner_auth_screen")
    object ChefAuthScreen : Screen("chef_auth_screen")
    /**
     * createRoute must keep the pattern's literal prefix exactly, for example createRoute("r1")
     * gives chef_dashboard_screen/r1.
     */
    object ChefDashboardScreen : Screen("chef_dashboard_screen/{restaurantId}") {
        fun createRoute(restaurantId: String) = "chef_dashboard_screen/$restaurantId"
    }
    object DashboardScreen : Screen("dashboard_screen")
    object ChefRestaurantsScreen : Screen("chef_restaurants_screen")
    object RestaurantDashboardScreen : Screen("restaurant_dashboard_screen/{restaurantId}") {
        fun createRoute(restaurantId: String) = "restaurant_dashboard_screen/$restaurantId"
    }
    object OrdersScreen : Screen("orders/{restaurantId}") {
        fun createRoute(restaurantId: String) = "orders/$restaurantId"
    }
    object DisplayPairingScreen : Screen("display_pairing_screen")
    /**
     * Both arguments are query parameters, so the bare route without a question mark is also a
     * valid destination.
     */
    object AddRestaurantScreen : Screen("add_restaurant_screen?userPhone={userPhone}&restaurantId={restaurantId}") {
        // Blank or missing values are left out of the query string
        fun createRoute(userPhone: String?, restaurantId: String? = null): String {
            // For example, createRoute("555", " ") keeps only userPhone=555, and createRoute(null)
            // leaves the list empty.
            val params = listOfNotNull(
                userPhone?.takeIf { it.isNotBlank() }?.let { "userPhone=$it" },
                restaurantId?.takeIf { it.isNotBlank() }?.let { "restaurantId=$it" }
            )
            // An empty list yields the route without a trailing question mark.
            return if (params.isNotEmpty()) {
                "add_restaurant_screen?${params.joinToString("&")}"
            } else {
                "add_restaurant_screen"
            }
        }
    }
    object MenuBuilderScreen : Screen("menu_builder_screen/{restaurantId}") {
        fun createRoute(restaurantId: String) = "menu_builder_screen/$restaurantId"
    }
    object InventoryScreen : Screen("inventory_screen/{restaurantId}") {
        fun createRoute(restaurantId: String) = "inventory_screen/$restaurantId"
    }
    object QRCodeScannerScreen : Screen("qr_code_scanner_screen")
    /**
     * pin is a query argument, and createRoute fills it with 1234 when omitted, so
     * createRoute("r1") gives self_ordering_kiosk/r1?pin=1234.
     */
    object SelfOrderingKiosk : Screen("self_ordering_kiosk/{restaurantId}?pin={pin}") {
        fun createRoute(restaurantId: String, pin: String = "1234") = "self_ordering_kiosk/$restaurantId?pin=$pin"
    }
    object CustomerTokenDisplayScreen : Screen("customer_token_display/{restaurantId}") {
        fun createRoute(restaurantId: String) = "customer_token_display/$restaurantId"
    }
    object MenuScannerScreen : Screen("menu_scanner_screen/{restaurantId}") {
        fun createRoute(restaurantId: String) = "menu_scanner_screen/$restaurantId"
    }
}
