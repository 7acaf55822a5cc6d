package com.selrerex.admin.ui.screens

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

/** Selects the bottom navigation tab at index. */
internal class SelectTabAction(private val index: Int, private val selectedTabIndex: MutableIntState) : () -> Unit {
    override fun invoke() {
        selectedTabIndex.intValue = index
    }
}

internal class ChefNavItemIcon(private val item: ChefBottomNavItem) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(item.icon, contentDescription = item.title)
    }
}

internal class ChefNavItemLabel(private val item: ChefBottomNavItem) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(item.title)
    }
}
