/*
 * Checks that Screen.AddRestaurantScreen.createRoute gives the bare route for a null phone, drops
 * a blank phone, and otherwise puts userPhone before restaurantId as query parameters.
 */
package com.selrerex.admin.ui.navigation

import kotlin.test.Test
import kotlin.test.assertEquals

class ScreenRouteTest {
    @Test
    fun addRestaurantRouteLeavesOutBlankParameters() {
        assertEquals("add_restaurant_screen", Screen.AddRestaurantScreen.createRoute(null))
        assertEquals("add_restaurant_screen?restaurantId=r1", Screen.AddRestaurantScreen.createRoute(" ", "r1"))
        assertEquals(
            "add_restaurant_screen?userPhone=+911234&restaurantId=r1",
            Screen.AddRestaurantScreen.createRoute("+911234", "r1")
        )
    }
}
