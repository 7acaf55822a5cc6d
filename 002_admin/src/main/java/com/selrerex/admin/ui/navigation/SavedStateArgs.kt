package com.selrerex.admin.ui.navigation

import androidx.savedstate.SavedState
import androidx.savedstate.read

/**
 * Reads a route argument from NavBackStackEntry.arguments in the Bundle.getString form the route
 * classes use; null when the argument is absent.
 */
internal fun SavedState.getString(key: String): String? = read { getStringOrNull(key) }
