/*
 * Lets the user pick a menu document, has MenuScannerViewModel parse it into editable rows, and
 * saves the ticked rows for the given restaurant. The platform picker wraps a card, and its result
 * goes straight to parseMenuDocument. Each row's name, price and category are edited in place
 * through the view model by item id; the screen only reads uiState back. Errors show once as a
 * snackbar and are then cleared, and a completed save closes the screen.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.UploadFile
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selrerex.admin.resources.CommonMainString0
import com.selrerex.admin.ui.utils.PlatformUiProviders
import com.selrerex.admin.ui.viewmodels.MenuScannerViewModel
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Scans a menu document: the picked file goes to the backend, which reads items out of it; the
 * owner edits names, prices and categories, ticks items and saves the ticked ones.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MenuScannerScreen(restaurantId: String, onBackClick: () -> Unit) {
    // Keyed by restaurantId, so a scan for one restaurant never reuses a view model built for
    // another.
    val viewModel: MenuScannerViewModel = koinViewModel(key = "menu_scanner_$restaurantId") { parametersOf(restaurantId) }
    val state by viewModel.uiState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    LaunchedEffect(state.errorMessage) {
        // showSnackbar suspends until the snackbar goes away, so clearError runs only after that.
        // Clearing resets errorMessage, which lets the same text show again later.
        state.errorMessage?.let { snackbarHostState.showSnackbar(it); viewModel.clearError() }
    }
    // Navigates back as soon as isSaved turns true.
    LaunchedEffect(state.isSaved) { if (state.isSaved) onBackClick() }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(CommonMainString0.scan_menu)) },
                navigationIcon = { IconButton(onClick = onBackClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) } },
                actions = {
                    if (state.items.isNotEmpty()) {
                        // Disabled while a save is running. The label appends the ticked count, so
                        // three ticked rows give the save text plus " (3)".
                        Button(onClick = viewModel::saveSelectedItems, enabled = !state.isSaving, modifier = Modifier.padding(end = 8.dp)) {
                            Text(stringResource(CommonMainString0.save) + " (${state.items.count { it.isSelected }})")
                        }
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)) {
            // PlatformUiProviders supplies the picker for each platform. The card below is its
            // content, so tapping the card starts the pick.
            PlatformUiProviders.menuScannerPickerProvider.MenuScannerPicker(
                onResult = viewModel::parseMenuDocument,
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
            ) {
                OutlinedCard(Modifier.fillMaxWidth()) {
                    Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                        Icon(Icons.Default.UploadFile, null)
                        Text(stringResource(CommonMainString0.scan_menu_ai), Modifier.padding(start = 12.dp))
                    }
                }
            }
            // One bar covers both parsing and saving.
            if (state.isLoading || state.isSaving) LinearProgressIndicator(Modifier.fillMaxWidth())
            if (state.items.isNotEmpty()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The header box is ticked only when every row is. With 2 of 5 rows ticked,
                    // allSelected is false, so a tap calls selectAll(true); when all are ticked, a
                    // tap deselects all.
                    val allSelected = state.items.all { it.isSelected }
                    Checkbox(allSelected, { viewModel.selectAll(!allSelected) })
                    Text(stringResource(CommonMainString0.selected) + ": ${state.items.count { it.isSelected }} / ${state.items.size}")
                }
            }
            LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // Rows are keyed by item id, so each text field's state stays with its row as
                // items are added or removed.
                items(state.items, key = { it.id }) { item ->
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Checkbox(item.isSelected, { viewModel.toggleItemSelection(item.id) })
                        OutlinedTextField(item.name, { viewModel.updateItemName(item.id, it) }, singleLine = true,
                            label = { Text(stringResource(CommonMainString0.item)) }, modifier = Modifier.weight(2f))
                        // The price is held and edited as raw text and passed on unchanged on
                        // every edit.
                        OutlinedTextField(item.price, { viewModel.updateItemPrice(item.id, it) }, singleLine = true,
                            label = { Text(stringResource(CommonMainString0.price_req)) }, modifier = Modifier.weight(1f))
                        OutlinedTextField(item.category, { viewModel.updateItemCategory(item.id, it) }, singleLine = true,
                            label = { Text(stringResource(CommonMainString0.category)) }, modifier = Modifier.weight(1.5f))
                    }
                }
            }
        }
    }
}
