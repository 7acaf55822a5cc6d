/*
 * Maps a grid position to a content type by applying the given function to the menu item at that
 * index.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.data.local.db.entities.MenuItemEntity

class GridItemsContentTypeLookup(
    private val contentType: (Any) -> Any?,
    private val items: List<MenuItemEntity>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
