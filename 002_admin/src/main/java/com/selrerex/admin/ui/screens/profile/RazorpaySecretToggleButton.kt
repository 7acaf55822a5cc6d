/*
 * Renders a clickable eye button that both flips the Razorpay secret visibility and shows its
 * current state from the same MutableState.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class RazorpaySecretToggleButton(
    private val showRazorpaySecret: MutableState<Boolean>
) {
    @Composable
    fun invoke() {
        // Each click stores the opposite value, so true becomes false and back.
        IconButton(onClick = {
            setRazorpaySecretVisible(
                showRazorpaySecret,
                !isRazorpaySecretVisible(showRazorpaySecret)
            )
        }) {
            // VisibilityOff shows while the secret is visible, offering to hide it; Visibility
            // shows while it is hidden.
            Icon(
                imageVector = if (isRazorpaySecretVisible(showRazorpaySecret)) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                contentDescription = "Toggle Secret"
            )
        }
    }

}
