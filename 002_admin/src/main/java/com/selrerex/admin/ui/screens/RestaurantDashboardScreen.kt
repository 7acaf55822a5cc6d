package com.selrerex.admin.ui.screens

import androidx.compose.foundation.layout.*
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Receipt
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.RestaurantMenu
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.TableRestaurant
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.selrerex.admin.data.TokenManager
import com.selrerex.admin.resources.Res
import com.selrerex.admin.resources.nav_menu
import com.selrerex.admin.resources.nav_orders
import com.selrerex.admin.resources.nav_reports
import com.selrerex.admin.resources.nav_settings
import com.selrerex.admin.resources.nav_tables
import com.selrerex.admin.ui.features.menumanagement.CategoryManagerScreen
import com.selrerex.admin.ui.navigation.Screen
import com.selrerex.admin.ui.screens.profile.RestaurantProfileScreen
import com.selrerex.admin.ui.viewmodels.RestaurantDashboardViewModel
import org.jetbrains.compose.resources.stringResource
import org.koin.core.parameter.parametersOf
import org.koin.compose.viewmodel.koinViewModel

// The owner's view of one restaurant: its state on top, one tab per area below. Orders and the menu
// open their own screens (categories first), reports share their tab with the cash register.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RestaurantDashboardScreen(navController: NavHostController, restaurantId: String) {
    val viewModel = koinViewModel<RestaurantDashboardViewModel>(key = restaurantId) { parametersOf(restaurantId) }
    val state = viewModel.uiState.collectAsState().value
    val navItems = listOf(
        BottomNavigationItem("Orders", Res.string.nav_orders, Icons.Default.Receipt),
        BottomNavigationItem("Tables", Res.string.nav_tables, Icons.Default.TableRestaurant),
        BottomNavigationItem("Menu", Res.string.nav_menu, Icons.Default.RestaurantMenu),
        BottomNavigationItem("Reports", Res.string.nav_reports, Icons.Default.BarChart),
        BottomNavigationItem("Settings", Res.string.nav_settings, Icons.Default.Settings)
    )
    val selectedTabIndex = rememberSaveable { mutableIntStateOf(0) }
    val showPinSetupDialog = remember { mutableStateOf(false) }
    val onLaunchKioskMode = remember(restaurantId) {
        NavigateToKioskOrPin(navItems, navController, restaurantId, selectedTabIndex, showPinSetupDialog)
    }
    val snackbarHostState = remember { SnackbarHostState() }
    val selectedTabTitle = navItems[selectedTabIndex.intValue].title
    LaunchedEffect(selectedTabTitle, block = SelectedTabHelpUpdate(selectedTabTitle))
    LaunchedEffect(state.error) { state.error?.let { snackbarHostState.showSnackbar(it) } }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        Text(state.restaurant?.name ?: "Restaurant")
                        state.restaurant?.let {
                            Text(if (it.isOpen) "Open" else "Closed", style = MaterialTheme.typography.bodySmall,
                                color = if (it.isOpen) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error)
                        }
                    }
                },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
                actions = {
                    IconButton(onClick = viewModel::refreshRestaurantDetails) {
                        Icon(Icons.Default.Refresh, contentDescription = "Refresh")
                    }
                }
            )
        },
        bottomBar = {
            NavigationBar {
                navItems.forEachIndexed { index, item ->
                    NavigationBarItem(
                        selected = selectedTabIndex.intValue == index,
                        onClick = { selectedTabIndex.intValue = index },
                        icon = { Icon(item.icon, contentDescription = item.title) },
                        label = { Text(stringResource(item.titleRes)) }
                    )
                }
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            if (state.isLoading && state.restaurant == null) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
            when (navItems[selectedTabIndex.intValue].title) {
                "Orders" -> Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    state.restaurant?.let { r ->
                        Text(r.name, style = MaterialTheme.typography.headlineSmall)
                        r.address?.let { Text(it) }
                    }
                    state.banners.forEach { banner -> Card(Modifier.fillMaxWidth()) { Text(banner.title ?: "", Modifier.padding(12.dp)) } }
                    Button(onClick = { navController.navigate(Screen.OrdersScreen.createRoute(restaurantId)) }) { Text("Open Orders") }
                }
                "Menu" -> CategoryManagerScreen(restaurantId, navController)
                "Reports" -> Column {
                    val reportsTab = remember { mutableIntStateOf(0) }
                    TabRow(reportsTab.intValue) {
                        Tab(reportsTab.intValue == 0, { reportsTab.intValue = 0 }, text = { Text("Reports") })
                        Tab(reportsTab.intValue == 1, { reportsTab.intValue = 1 }, text = { Text("Cash register") })
                    }
                    if (reportsTab.intValue == 0) ReportsScreen(restaurantId, navController) else CashRegisterScreen(restaurantId, navController)
                }
                "Settings" -> RestaurantProfileScreen(
                    restaurantId = restaurantId,
                    dashboardViewModel = viewModel,
                    onLaunchKioskMode = onLaunchKioskMode,
                    onLaunchInventory = { navController.navigate(Screen.InventoryScreen.createRoute(restaurantId)) }
                )
                "Tables" -> TablesScreen(restaurantId)
                else -> Text(navItems[selectedTabIndex.intValue].title, Modifier.padding(16.dp))
            }
        }
    }

    if (showPinSetupDialog.value) {
        val pin = remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = DismissPinSetupDialog(showPinSetupDialog),
            title = { Text("Set a kiosk PIN") },
            text = {
                OutlinedTextField(pin.value, { if (it.length <= 4 && it.all(Char::isDigit)) pin.value = it },
                    label = { Text("4-digit PIN to leave kiosk mode") })
            },
            confirmButton = {
                TextButton(enabled = pin.value.length == 4, onClick = {
                    TokenManager.savePin(pin.value)
                    SavePinAndNavigateToKiosk(restaurantId, navController, showPinSetupDialog)()
                }) { Text("Save") }
            },
            dismissButton = { TextButton(onClick = DismissPinSetupDialog(showPinSetupDialog)) { Text("Cancel") } }
        )
    }
}

internal fun setSelectedTabIndex(state: MutableIntState, index: Int) { state.intValue = index }
internal fun setShowPinSetupDialog(state: MutableState<Boolean>, value: Boolean) { state.value = value }
