/*
 * Shows one restaurant's orders to its kitchen, all read from ChefViewModel's uiState. A bottom
 * bar switches between two tabs held in local state. The first tab merges incoming, token-assigned
 * and table orders into one list, the second shows completed orders, and both use the same card
 * grid. The order cards grid and the link-phone dialog share linkPhoneOrder, which the grid
 * receives and the dialog below the scaffold reads.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Restaurant
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.selrerex.admin.network.Order
import com.selrerex.admin.ui.navigation.Screen
import com.selrerex.admin.ui.viewmodels.ChefViewModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/** The kitchen's view of the orders: active ones on the first tab, completed ones on the second. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChefDashboardScreen(navController: NavHostController, restaurantId: String) {
    val viewModel: ChefViewModel = koinViewModel { parametersOf(restaurantId) }
    val uiState by viewModel.uiState.collectAsState()
    val selectedTab = remember { mutableIntStateOf(0) }
    val showMenu = remember { mutableStateOf(false) }
    val linkPhoneOrder = remember { mutableStateOf<Order?>(null) }
    val bottomNavItems = remember {
        listOf(ChefBottomNavItem("Active", Icons.Default.Restaurant), ChefBottomNavItem("Completed", Icons.Default.CheckCircle))
    }

    // When the view model raises navigateToLogin, popUpTo(0) pops the whole back stack before the
    // login route opens. The view model is then told that navigation happened.
    LaunchedEffect(uiState.navigateToLogin) {
        if (uiState.navigateToLogin) {
            navController.navigate(Screen.LoginScreen.route) { popUpTo(0) }
            viewModel.onLoginNavigationComplete()
        }
    }

    // The options menu content is an extension lambda from OptionsMenuContent, invoked with the
    // DropdownMenu's column scope as its receiver. The menu's visibility lives in showMenu.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(uiState.restaurantName) },
                actions = {
                    IconButton(onClick = { showMenu.value = true }) { Icon(Icons.Default.MoreVert, contentDescription = "Options") }
                    DropdownMenu(
                        expanded = showMenu.value,
                        onDismissRequest = { showMenu.value = false },
                        content = { OptionsMenuContent(viewModel, showMenu)(this) }
                    )
                }
            )
        },
        bottomBar = { NavigationBar(content = ChefNavigationBarContent(bottomNavItems, selectedTab)) }
    ) { padding ->
        val orders = if (selectedTab.intValue == 0) {
            // The concatenation order sets the display order: incoming first, then token-assigned,
            // then table orders. Nothing is removed as a duplicate.
            uiState.incomingOrders + uiState.tokenAssignedOrders + uiState.tableOrders
        } else {
            uiState.completedOrders
        }
        Column(Modifier.padding(padding)) {
            OrderCardsGrid(orders, uiState, viewModel, linkPhoneOrder)
        }
    }
    // Placed outside the Scaffold and given the same linkPhoneOrder state that the cards grid
    // receives.
    LinkPhoneDialog(linkPhoneOrder, viewModel)
}
