/*
 * Maps a grid index to its entry in items, then to that entry's content type.
 */
package com.selrerex.admin.ui.screens

internal class OrderGridContentType(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
