/*
 * Provides an icon button slot that, when clicked, replaces the PIN state with a new random
 * four-digit value.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Returns a lambda; the remembered action keeps the first PIN state it was given.
 */
@Composable
internal fun RandomPinButton(
    pin: MutableState<String>,
): @Composable () -> Unit =
    {
    val onClick = remember { RandomPinAction(pin) }
    IconButton(
        onClick = onClick
    ) { randomPinIconContent() }
}

@Composable
internal fun randomPinIconContent() {
    androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.Refresh, contentDescription = "Random PIN")
}
