package com.selrerex.admin.ui.screens.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The text of one role item in the role menu.
 */
internal class RoleLabelContent(private val label: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(label)
    }
}
