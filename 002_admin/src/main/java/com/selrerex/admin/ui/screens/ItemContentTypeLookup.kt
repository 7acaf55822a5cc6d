/*
 * Turns a list index into its item's content type using the given function.
 */
package com.selrerex.admin.ui.screens

class ItemContentTypeLookup(private val contentType: ((Any?) -> Any?), private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
