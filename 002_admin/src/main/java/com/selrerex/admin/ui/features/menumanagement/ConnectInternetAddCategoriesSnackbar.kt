/*
 * Shows the passed message in a snackbar and suspends until that snackbar is dismissed.
 */
package com.selrerex.admin.ui.features.menumanagement

internal suspend fun connectInternetAddCategoriesSnackbar(
    snackbarHostState: androidx.compose.material3.SnackbarHostState,
    connectInternetAddCategoriesMsg: String
) {
    snackbarHostState.showSnackbar(connectInternetAddCategoriesMsg)
}
