/*
 * Maps a grid index to the content type of the item at that position.
 */
package com.selrerex.admin.ui.screens

private class TablesItemContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
