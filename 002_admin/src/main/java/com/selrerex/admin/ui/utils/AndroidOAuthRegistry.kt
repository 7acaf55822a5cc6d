package com.selrerex.admin.ui.utils

/**
 * Registry to hold pending OAuth token callbacks.
 */
object AndroidOAuthRegistry {
    // Callback invoked with a received token string
    var onTokenReceived: ((String) -> Unit)? = null
    /**
     * Error callback; like onTokenReceived, it stays null until something registers it.
     */
    var onError: ((String) -> Unit)? = null
    
    // Pending token if received before callback is registered
    var pendingToken: String? = null
}
