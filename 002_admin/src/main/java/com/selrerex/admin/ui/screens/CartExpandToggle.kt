/*
 * Flips the shared cart-expanded state on each call, so every click alternates between expanded
 * and collapsed.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal class CartExpandToggle(
    private val isCartExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isCartExpanded.value = !isCartExpanded.value
    }
}
