package com.selrerex.admin.ui.navigation

import androidx.savedstate.SavedState
import androidx.savedstate.read

// Route arguments come as a SavedState here, which has no getString of its own.
internal fun SavedState.getString(key: String): String? = read { getStringOrNull(key) }
