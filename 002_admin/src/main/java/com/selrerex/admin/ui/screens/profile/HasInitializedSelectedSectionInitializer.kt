/*
 * Supplies a Compose MutableState<Boolean> that starts at false, for use as the initializer of the
 * hasInitializedSelectedSection state.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Initialiseur de l'état hasInitializedSelectedSection
 */
object HasInitializedSelectedSectionInitializer : () -> MutableState<Boolean> {
    /**
     * Every call builds a new state object, and nothing is cached here.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
