package com.selrerex.admin.ui.screens

// Default selector for list items: always yields null
object TablesScreenInlinedItemsKey : (Any?) -> Nothing? {
    /**
     * A null key leaves item identity to list position.
     */
    override operator fun invoke(it: Any?): Nothing? {
        return null
    }
}
