/*
 * Shows the Razorpay secret eye icon, choosing VisibilityOff whenever isRazorpaySecretVisible
 * reports the secret as shown.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class RazorpaySecretIcon(
    private val showRazorpaySecret: MutableState<Boolean>
) {
    @Composable
    fun invoke() {
        // Material3 Icon takes no click handler, so clicks must be handled by whatever wraps it.
        Icon(
            imageVector = if (isRazorpaySecretVisible(showRazorpaySecret)) Icons.Default.VisibilityOff else Icons.Default.Visibility,
            contentDescription = "Toggle Secret"
        )
    }

}
