/*
 * Produces a grid item key by applying key to items[index].
 */
package com.selrerex.admin.ui.screens

class TablesItemsKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
