/*
 * Building blocks for the chef bottom bar: a tab-selection action that writes into the shared tab
 * index, and each item's icon and label content.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

/** Selects the bottom navigation tab at index. */
internal class SelectTabAction(private val index: Int, private val selectedTabIndex: MutableIntState) : () -> Unit {
    override fun invoke() {
        // Every item's action writes its own index into the one MutableIntState that the dashboard
        // reads to pick its order list.
        selectedTabIndex.intValue = index
    }
}

// Functions, not classes: a class that implements a composable function type fails at run time
// (AbstractMethodError) when the navigation bar calls it.
internal fun ChefNavItemIcon(item: ChefBottomNavItem): @Composable () -> Unit = { Icon(item.icon, contentDescription = item.title) }

internal fun ChefNavItemLabel(item: ChefBottomNavItem): @Composable () -> Unit = { Text(item.title) }
