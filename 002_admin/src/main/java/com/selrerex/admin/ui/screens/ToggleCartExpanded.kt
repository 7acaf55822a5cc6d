/*
 * Click callback that flips the shared cart-expanded state on each call.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

import kotlin.Unit

internal class ToggleCartExpanded(
    private val isCartExpandedState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        isCartExpandedState.value = !isCartExpandedState.value
    }
}
