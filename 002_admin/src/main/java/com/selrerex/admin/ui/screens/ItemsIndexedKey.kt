package com.selrerex.admin.ui.screens

// Maps an index in `items` to the key of the item at that index
internal class ItemsIndexedKey(
    // `key` is a function and a `List` items of it
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    // When invoked, returns the key of the item in `items` at `index`
    override
    /**
     * Index must lie in 0 until items.size, else items[index] throws; key must not return null.
     */
    operator fun invoke(index: Int) = key(items[index])
}
