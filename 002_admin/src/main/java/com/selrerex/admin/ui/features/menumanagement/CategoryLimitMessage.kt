/*
 * Shows the given category-limit message text in the supplied snackbar host, suspending while it
 * displays.
 */
package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.material3.SnackbarHostState

internal suspend fun showCategoryLimitMessage(
    snackbarHostState: SnackbarHostState,
    categoryLimitMsg: String
) {
    snackbarHostState.showSnackbar(categoryLimitMsg)
}
