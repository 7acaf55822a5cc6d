package com.selrerex.admin.ui.screens

// Content type used when none is given: every item has a null content type.
/**
 * Returns null for every item, so all grid items share one content type.
 */
object DefaultContentType : (Any?) -> Nothing? {
    /**
     * Null for every item, so all items share one content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
