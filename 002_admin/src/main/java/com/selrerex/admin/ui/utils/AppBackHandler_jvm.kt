/*
 * Desktop back handler that ignores both enabled and onBack.
 */
package com.selrerex.admin.ui.utils

import androidx.compose.runtime.Composable

@Composable
fun AppBackHandler(enabled: Boolean, onBack: () -> Unit) {
    // No-op on JVM.
}
