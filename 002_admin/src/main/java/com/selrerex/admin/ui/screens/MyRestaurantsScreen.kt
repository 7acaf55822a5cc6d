/*
 * Lists the restaurants the signed-in user can open and passes the chosen id to
 * onNavigateToChefDashboard. MyRestaurantsViewModel supplies the lists and flags. The screen keeps
 * only a local owner/staff toggle, which decides the list shown when the user has both kinds. When
 * the view model raises navigateToLogin, the screen clears the back stack and goes to login.
 * Refresh asks the view model again, and an empty list shows a prompt card.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.selrerex.admin.ui.navigation.Screen
import com.selrerex.admin.ui.viewmodels.MyRestaurantsViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * The restaurants a chef or staff member (or an owner in staff mode) picks from; one that holds both
 * kinds switches between owned and staff restaurants.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyRestaurantsScreen(
    navController: NavController,
    onNavigateToChefDashboard: (String) -> Unit,
    viewModel: MyRestaurantsViewModel = koinViewModel()
) {
    val state by viewModel.uiState.collectAsState()
    // Local UI state that starts on the owner list each time the screen enters composition; it
    // matters only when both lists are present.
    val staffMode = remember { mutableStateOf(false) }

    LaunchedEffect(state.navigateToLogin) {
        // popUpTo(0) with inclusive pops the whole back stack, so pressing back from login cannot
        // return here.
        if (state.navigateToLogin) navController.navigate(Screen.LoginScreen.route) { popUpTo(0) { inclusive = true } }
    }

    val shown = when {
        // With both kinds, the toggle picks staffRestaurants or ownedRestaurants. Otherwise
        // state.restaurants is shown, whatever the toggle holds.
        state.hasOwnedRestaurants && state.hasStaffRestaurants -> if (staffMode.value) state.staffRestaurants else state.ownedRestaurants
        else -> state.restaurants
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("My Restaurants") },
                actions = {
                    if (state.hasOwnedRestaurants && state.hasStaffRestaurants) {
                        Surface(shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surfaceVariant) {
                            Row {
                                // Two segments built from (mode, label) pairs. The one matching
                                // the current mode gets the primary color, and tapping a segment
                                // sets that mode.
                                listOf(false to "OWNER", true to "STAFF").forEach { (mode, label) ->
                                    Surface(
                                        Modifier.clickable { staffMode.value = mode },
                                        shape = RoundedCornerShape(16.dp),
                                        color = if (staffMode.value == mode) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant
                                    ) { StaffModeLabel(staffMode.value == mode, label)() }
                                }
                            }
                        }
                    }
                    IconButton(onClick = { viewModel.refresh() }) { Icon(Icons.Filled.Refresh, "Refresh") }
                }
            )
        }
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // Shown only while the view model reports loading.
            if (state.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
            state.error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp)) }
            // The empty card waits until loading ends, so it does not flash during a fetch; the
            // error text, if any, still shows above it.
            if (shown.isEmpty() && !state.isLoading) {
                Card(onClick = StaffNotLinkedEmptyAction, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    Column(Modifier.padding(16.dp)) {
                        Text("No restaurants found", style = MaterialTheme.typography.titleMedium)
                        Text("Ask the restaurant's owner to add your phone number.")
                    }
                }
            }
            LazyColumn {
                // Keyed by restaurant id, and tapping a card passes that id on.
                items(shown, key = { it.id }) { restaurant ->
                    Card(onClick = { onNavigateToChefDashboard(restaurant.id) }, modifier = Modifier.fillMaxWidth().padding(16.dp, 6.dp)) {
                        Column(Modifier.padding(16.dp)) {
                            Text(restaurant.name, style = MaterialTheme.typography.titleMedium)
                            // The English name appears as a second line only when present and
                            // different from name; if both read the same, there is no second line.
                            restaurant.englishName?.takeIf { it != restaurant.name }?.let { Text(it) }
                        }
                    }
                }
            }
        }
    }
}
