package com.selrerex.admin.ui.screens

// ── Default content type for lazy items: none ────────────────────────────────
private object SplitTicketNoKey : (Any?) -> Nothing? {
    /**
     * Returning null leaves every item's content type unset, so all items share one type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
