/*
 * Maps a grid position to a key by applying the given key function to the menu item at that index.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.data.local.db.entities.MenuItemEntity

class GridItemsKeyLookup(private val key: (Any) -> Any, private val items: List<MenuItemEntity>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
