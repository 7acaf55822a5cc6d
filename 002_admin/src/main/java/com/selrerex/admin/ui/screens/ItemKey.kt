/*
 * Maps a list index to its item's key through the given lambda.
 */
package com.selrerex.admin.ui.screens

private class ItemKey(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
