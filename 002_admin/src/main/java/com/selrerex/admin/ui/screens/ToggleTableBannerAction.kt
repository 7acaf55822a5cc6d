/*
 * Flips the shared banner-expanded flag on each call, so two calls restore the starting value.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal class ToggleTableBannerAction(
    private val isTableBannerExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isTableBannerExpanded.value = !isTableBannerExpanded.value
    }
}
