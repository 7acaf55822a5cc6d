/*
 * Shows the template catalog of dishes for one restaurant, lets the user tick dishes and edit
 * their prices, and leaves saving to MenuBuilderViewModel. All state lives in the view model's
 * uiState. The screen works out the visible list from either the search query or the selected
 * category, and calls back into the view model on every edit. A successful save runs onBackClick,
 * and errors appear as snackbars.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selrerex.admin.resources.CommonMainString0
import com.selrerex.admin.ui.utils.CountryPhoneHelper
import com.selrerex.admin.ui.viewmodels.MenuBuilderViewModel
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Builds a menu from the template catalog: search, pick a category, tick dishes, set their prices
 * and save them to the restaurant. A search looks through every category.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MenuBuilderScreen(restaurantId: String, onBackClick: () -> Unit) {
    // The key includes restaurantId, so each restaurant gets its own view model instance instead
    // of reusing one built with another id's parameters.
    val viewModel: MenuBuilderViewModel = koinViewModel(key = "menu_builder_$restaurantId") { parametersOf(restaurantId) }
    val state by viewModel.uiState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // Recomputed on every recomposition from the restaurant's country and currency code; it is
    // used as the prefix for every price on screen.
    val currency = CountryPhoneHelper.getCurrencySymbol(state.restaurantCountry, state.restaurantCurrencyCode)
    // Runs whenever the error text changes; null shows nothing, and a repeat of the same text does
    // not restart the effect because its key is unchanged.
    LaunchedEffect(state.error) { state.error?.let { snackbarHostState.showSnackbar(it) } }
    // Keyed on the flag, so the effect runs when saveSuccess flips and leaves the screen only once
    // it is true.
    LaunchedEffect(state.saveSuccess) { if (state.saveSuccess) onBackClick() }
    val query = state.searchQuery.trim()
    // A non-blank query overrides the category: "pan" matches "Paneer Tikka" in any category,
    // ignoring case. With no query, an out-of-range selectedCategoryIndex (for example an empty
    // catalog) yields an empty list rather than throwing.
    val shown = if (query.isNotEmpty()) state.catalog.flatMap { it.items }.filter { it.name.contains(query, ignoreCase = true) }
        else state.catalog.getOrNull(state.selectedCategoryIndex)?.items ?: emptyList()

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(CommonMainString0.go_to_menu_builder)) },
                navigationIcon = { IconButton(onClick = onBackClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) } },
                actions = {
                    Text("${state.selectedItems.size} " + stringResource(CommonMainString0.selected), Modifier.padding(end = 12.dp))
                    Button(onClick = viewModel::saveMenuToDatabase, enabled = !state.isSaving && state.selectedItems.isNotEmpty(),
                        modifier = Modifier.padding(end = 8.dp)) { Text(stringResource(CommonMainString0.save)) }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)) {
            // The same bar covers both the catalog load and a save in progress.
            if (state.isLoading || state.isSaving) LinearProgressIndicator(Modifier.fillMaxWidth())
            OutlinedTextField(state.searchQuery, viewModel::updateSearchQuery, label = { Text(stringResource(CommonMainString0.search)) },
                singleLine = true, modifier = Modifier.fillMaxWidth())
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(vertical = 8.dp)) {
                // A chip shows as selected only while the search is empty; clicking one first
                // clears the query, so the list switches back to that category.
                itemsIndexed(state.catalog) { index, category ->
                    FilterChip(selected = query.isEmpty() && index == state.selectedCategoryIndex,
                        onClick = { viewModel.updateSearchQuery(""); viewModel.selectCategory(index) },
                        label = { Text(category.category_name) })
                }
            }
            LazyColumn(Modifier.fillMaxSize()) {
                // The key joins position and name because search results merge several categories,
                // where the same dish name can appear more than once.
                itemsIndexed(shown, key = { index, item -> "$index:${item.name}" }) { _, item ->
                    val selected = state.selectedItems.containsKey(item.name)
                    // Both the row and its checkbox toggle the dish, so a tap anywhere on the row
                    // works.
                    Row(Modifier.fillMaxWidth().clickable { viewModel.toggleItem(item) }.padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(selected, { viewModel.toggleItem(item) })
                        Text(item.name, Modifier.weight(1f))
                        if (selected) {
                            // A selected dish shows an editable price that is empty until an edit
                            // is stored; an unselected one shows its template default_price as
                            // plain text.
                            OutlinedTextField(state.itemPriceEdits[item.name] ?: "", { viewModel.updateItemPrice(item.name, it) },
                                prefix = { Text(currency) }, singleLine = true, modifier = Modifier.width(140.dp))
                        } else {
                            Text(currency + item.default_price)
                        }
                    }
                }
            }
        }
    }
}
