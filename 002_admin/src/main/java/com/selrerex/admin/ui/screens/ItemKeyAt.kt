/*
 * Turns a per-item key function into a lookup by index.
 */
package com.selrerex.admin.ui.screens

class ItemKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
