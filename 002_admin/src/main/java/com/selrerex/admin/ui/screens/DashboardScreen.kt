/*
 * Builds the owner's restaurant list on DashboardViewModel's uiState. Dialog visibility and the
 * restaurant pending deletion are held in local MutableState. Most click handlers are action
 * objects or factory functions that receive the MutableState they work on, alongside top-level
 * setters and a getter over those states. Restaurant cards ask for a delete by setting
 * restaurantToDelete, which brings up a confirm dialog. The empty state offers a setup prompt that
 * leads to a setup dialog and then to the same add action as the floating button. A
 * navigateToLogin flag from the view model sends the user to login with the back stack cleared.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.selrerex.admin.network.Restaurant
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.ui.navigation.Screen
import com.selrerex.admin.ui.viewmodels.DashboardViewModel
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * Plain setters and a getter over the screen's MutableState, so callbacks outside the composable
 * can change or read dialog state. The setup dialog's confirm button calls setShowSetupDialog
 * directly.
 */
internal fun setShowSetupDialog(state: MutableState<Boolean>, show: Boolean) { state.value = show }
internal fun setShowSetupPrompt(state: MutableState<Boolean>, show: Boolean) { state.value = show }
internal fun getRestaurantToDelete(state: MutableState<Restaurant?>): Restaurant? = state.value
internal fun setRestaurantToDelete(state: MutableState<Restaurant?>, restaurant: Restaurant?) { state.value = restaurant }

/**
 * The owner's home: the admin banners, the restaurants in a grid (open, edit, delete after a confirm),
 * adding one within the plan's limit, the switch to staff mode and logging out.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DashboardScreen(
    navController: NavController,
    viewModel: DashboardViewModel = koinViewModel(),
    apiClient: SelreRexApiClient = koinInject()
) {
    val uiState = viewModel.uiState.collectAsState()
    val state = uiState.value
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val restaurantToDelete = remember { mutableStateOf<Restaurant?>(null) }
    // The setup prompt starts visible. Once hidden with Later, it stays hidden only as long as
    // this composition keeps the remembered state.
    val showSetupPrompt = remember { mutableStateOf(true) }
    val showSetupDialog = remember { mutableStateOf(false) }
    val showSwitchPrompt = remember { mutableStateOf(false) }
    val uriHandler = LocalUriHandler.current
    // Rebuilt on each recomposition with the current offline flag and the uiState holder. The
    // floating button and the setup dialog share it.
    val onAdd = addRestaurantAction(scope, snackbarHostState, navController, uiState, state.isOffline)

    LaunchedEffect(state.navigateToLogin) {
        if (state.navigateToLogin) {
            // popUpTo(0) with inclusive clears the whole back stack, leaving nothing to return to
            // from login. The view model is then told that navigation happened.
            navController.navigate(Screen.LoginScreen.route) { popUpTo(0) { inclusive = true } }
            viewModel.onLoginNavigationComplete()
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("My Restaurants") },
                actions = {
                    Surface(shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surfaceVariant) {
                        // OWNER is always drawn as selected, and STAFF only opens the switch
                        // prompt.
                        Row {
                            Surface(shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.primary) {
                                StaffModeLabel(isSelected = true, label = "OWNER")()
                            }
                            Surface(Modifier.clickable { showSwitchPrompt.value = true }, color = MaterialTheme.colorScheme.surfaceVariant) {
                                StaffModeLabel(isSelected = false, label = "STAFF")()
                            }
                        }
                    }
                    IconButton(onClick = fetchRestaurantsAction(viewModel)) {
                        Icon(Icons.Filled.Refresh, contentDescription = "Refresh")
                    }
                    IconButton(onClick = { viewModel.logout() }) {
                        Icon(Icons.Filled.Logout, contentDescription = "Logout")
                    }
                }
            )
        },
        floatingActionButton = {
            ExtendedFloatingActionButton(onClick = onAdd, icon = { Icon(Icons.Filled.Add, null) }, text = { Text("Add Restaurant") })
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            if (state.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
            state.error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp, 4.dp)) }
            // BannerRenewalAction is not given the banner, so every banner card runs the same
            // action. A missing title shows as empty text.
            state.banners.forEach { banner ->
                Card(
                    onClick = BannerRenewalAction(scope, apiClient, uriHandler),
                    modifier = Modifier.fillMaxWidth().padding(16.dp, 4.dp)
                ) { Text(banner.title ?: "", Modifier.padding(16.dp)) }
            }
            // The empty message waits until loading ends, so it does not show during a fetch.
            if (state.restaurants.isEmpty() && !state.isLoading) {
                Text("No restaurants found", Modifier.padding(16.dp))
                if (showSetupPrompt.value) {
                    Card(Modifier.fillMaxWidth().padding(16.dp)) {
                        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            Text("Set up your first restaurant to start taking orders.")
                            Row {
                                // OpenSetupDialogClick is given both the prompt flag and the
                                // dialog flag.
                                Button(onClick = OpenSetupDialogClick(showSetupPrompt, showSetupDialog)) { Text("Set up") }
                                TextButton(onClick = DismissSetupPromptClick(showSetupPrompt)) { Text("Later") }
                            }
                        }
                    }
                }
            }
            LazyVerticalGrid(columns = GridCells.Adaptive(320.dp), modifier = Modifier.fillMaxSize()) {
                // The grid receives restaurantToDelete, which is how a card asks for the delete
                // confirmation below.
                restaurantGridContent(uiState, navController, restaurantToDelete)
            }
        }
    }

    // Shown whenever a restaurant is pending deletion. Delete and Cancel both receive that same
    // state.
    if (restaurantToDelete.value != null) {
        AlertDialog(
            onDismissRequest = DismissDeleteRestaurantClick(restaurantToDelete),
            title = { Text("Delete Restaurant") },
            text = { Text("Delete ${restaurantToDelete.value?.name}? This cannot be undone.") },
            confirmButton = { TextButton(onClick = DeleteRestaurantAction(viewModel, restaurantToDelete)) { Text("Delete") } },
            dismissButton = { TextButton(onClick = DismissDeleteRestaurantClick(restaurantToDelete)) { Text("Cancel") } }
        )
    }
    // Confirming closes the setup dialog first and then runs the same add action as the floating
    // button.
    if (showSetupDialog.value) {
        AlertDialog(
            onDismissRequest = DismissSetupDialogClick(showSetupDialog),
            title = { Text("Set up") },
            text = { Text("Add your restaurant's name, address and contact details to get started.") },
            confirmButton = { TextButton(onClick = { setShowSetupDialog(showSetupDialog, false); onAdd() }) { Text("Add Restaurant") } },
            dismissButton = { TextButton(onClick = CancelSetupDialogClick(showSetupDialog)) { Text("Cancel") } }
        )
    }
    // The confirm and cancel buttons are composables given the prompt state, and for confirm the
    // nav controller as well.
    if (showSwitchPrompt.value) {
        AlertDialog(
            onDismissRequest = DismissSwitchPrompt(showSwitchPrompt),
            title = { Text("Switch to staff mode?") },
            text = { Text("Open the restaurants you work at as staff.") },
            confirmButton = { SwitchPromptConfirmButton(navController, showSwitchPrompt) },
            dismissButton = { SwitchPromptCancelButton(showSwitchPrompt) }
        )
    }
}
