package com.selrerex.admin.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember

/**
 * RowScope lambda that renders all navigation bar items for the given list.
 */
internal fun ChefNavigationBarContent(
    bottomNavItems: List<ChefBottomNavItem>,
    selectedTabIndex: MutableIntState
): @Composable RowScope.() -> Unit = {
    bottomNavItems.forEachIndexed { index, item ->
        NavigationBarItem(
            selected = selectedTabIndex.intValue == index,
            onClick = remember(index) { SelectTabAction(index, selectedTabIndex) },
            icon = { ChefNavItemIcon(item)() },
            label = { ChefNavItemLabel(item)() }
        )
    }
}
