package com.selrerex.admin.ui.screens

class ItemContentTypeAt(
    val contentType: Function1<Any?, Any?>,
    val items: List<Any?>
) : Function1<Int, Any?> {
    /**
     * Maps a grid index to its item's content type, which may be null.
     */
    override operator fun invoke(index: Int): Any? = contentType(items[index])
}
