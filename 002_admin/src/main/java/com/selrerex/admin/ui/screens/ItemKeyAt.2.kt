package com.selrerex.admin.ui.screens

class ItemKeyAt(
    val key: Function1<Any?, Any>,
    val items: List<Any?>
) : Function1<Int, Any> {
    /**
     * Maps a grid index to its item's key; index must lie within items.
     */
    override operator fun invoke(index: Int): Any = key(items[index])
}
