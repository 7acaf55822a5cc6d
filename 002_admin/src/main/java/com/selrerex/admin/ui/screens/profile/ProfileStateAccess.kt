package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

// Reads and writes of the profile screen's local states, in the form its actions call them.
internal fun setShowCancelConfirm(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun setCanceling(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun setPurchasing(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun readPurchasing(state: MutableState<Boolean>): Boolean = state.value
internal fun setErrorMessage(state: MutableState<String?>, value: String?) { state.value = value }
internal fun setSuccessMessage(state: MutableState<String?>, value: String?) { state.value = value }
