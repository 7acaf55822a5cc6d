/*
 * Turns an item-to-key function into an index-to-key lookup over a list.
 */
package com.selrerex.admin.ui.screens

private class SplitTicketKeyFn(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])


}
