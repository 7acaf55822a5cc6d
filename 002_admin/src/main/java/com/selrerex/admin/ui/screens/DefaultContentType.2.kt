package com.selrerex.admin.ui.screens

/**
 * Returns null for every item, so all grid items share one content type.
 */
internal object DefaultContentType : (Any) -> Unit? {
    override fun invoke(it: Any) = null
}
