/*
 * Picks the desktop or mobile category manager from the available width and passes both the same
 * arguments in the same order. The limit flags and loading flag come from the current
 * CategoryUiState, and the edit callback writes the chosen category into the shared categoryToEdit
 * state. Any change to that state recomposes this function and refreshes the flags passed down.
 */
package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.selrerex.admin.network.Category
import com.selrerex.admin.ui.viewmodels.CategoryUiState
import com.selrerex.admin.ui.viewmodels.CategoryViewModel

/**
 * Reading uiState.value here subscribes this composable to state changes. For example, a 900dp
 * width takes the desktop branch, while 839dp takes the mobile branch.
 */
@Composable
fun BoxWithConstraintsScope.CategoryManagerLayoutContent(
    viewModel: CategoryViewModel,
    navController: NavController,
    categories: List<Category>,
    isMenuEffectivelyEmpty: Boolean,
    isOffline: Boolean,
    snackbarHostState: SnackbarHostState,
    currencySymbol: String,
    uiState: State<CategoryUiState>,
    categoryToEdit: MutableState<Category?>
) {
    // Wide screens get the desktop layout, narrower ones the mobile layout
    if (maxWidth >= 840.dp) {
        // The remembered lambda keeps the same callback instance across recompositions, so the
        // child gets a stable parameter instead of a fresh lambda each time.
        DesktopCategoryManager(
            viewModel,
            navController,
            categories,
            isMenuEffectivelyEmpty,
            isOffline,
            snackbarHostState,
            uiState.value.isCategoryLimitReached(),
            uiState.value.isMenuItemLimitReached(),
            uiState.value.isLoading,
            currencySymbol,
            remember { { category: Category -> categoryToEdit.value = category } }
        )
    } else {
        // The mobile branch gets the same remembered edit callback as the desktop branch, so both
        // layouts set categoryToEdit the same way.
        MobileCategoryManager(
            viewModel,
            navController,
            categories,
            isMenuEffectivelyEmpty,
            isOffline,
            snackbarHostState,
            uiState.value.isCategoryLimitReached(),
            uiState.value.isMenuItemLimitReached(),
            uiState.value.isLoading,
            currencySymbol,
            remember { { category: Category -> categoryToEdit.value = category } }
        )
    }
}
