package com.selrerex.admin.ui.screens

// Returns null for any item
internal object ItemsDefaultContentType: (Any?) -> Void? {
    /**
     * Void? admits only null, so every item, including null, gets the same null result.
     */
    override
    operator fun invoke(item: Any?): Void? = null
}
