/*
 * Gives the grid one key per index by applying key to items[p1].
 */
package com.selrerex.admin.ui.screens

internal class OrderGridKeyAt(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(p1: Int): Any = key(items[p1])
}
