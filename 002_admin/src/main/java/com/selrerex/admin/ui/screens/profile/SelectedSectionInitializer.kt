/*
 * Supplies a new Compose MutableState<String> that starts at "CATEGORIES", for use as the
 * initializer of the selected-section state.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Initialiseur de l'état selectedSection
 */
object SelectedSectionInitializer : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("CATEGORIES")
}
