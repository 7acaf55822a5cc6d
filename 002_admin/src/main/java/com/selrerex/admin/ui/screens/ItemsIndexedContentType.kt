package com.selrerex.admin.ui.screens

// Maps an index in `items` to the content type of the item at that index
internal class ItemsIndexedContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override
    /**
     * Index must lie in 0 until items.size; unlike ItemsIndexedKey, a null result is allowed.
     */
    operator fun invoke(index: Int) = contentType(items[index])
}
