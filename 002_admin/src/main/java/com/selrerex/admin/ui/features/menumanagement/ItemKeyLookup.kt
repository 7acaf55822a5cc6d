/*
 * Maps a list index to the key that the given function computes for that item.
 */
package com.selrerex.admin.ui.features.menumanagement

internal class ItemKeyLookup(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
