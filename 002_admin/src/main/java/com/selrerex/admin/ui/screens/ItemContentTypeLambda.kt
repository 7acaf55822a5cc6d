package com.selrerex.admin.ui.screens

/**
 * Resolves the content type for the item at a given index.
 */
class ItemContentTypeLambda(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * Maps an index to its item's content type; index must lie within items.
     * Index must be within items, or the list lookup throws.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
