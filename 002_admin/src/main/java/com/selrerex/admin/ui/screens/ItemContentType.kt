/*
 * Maps a list index to its item's content type through the given lambda.
 */
package com.selrerex.admin.ui.screens

private class ItemContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
