/*
 * Logs an OAuth error for one provider and, unless the error reads as a user cancellation, flags
 * the shared dialog state.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal class OAuthErrorHandler(
    private val provider: String,
    private val showMockDialogState: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(error: String) {
        println("OAuth Error for $provider: $error")
        // The regex needs a word boundary after the 1, so "Error 1." matches but "error 12" does
        // not; "error 1001" gets its own check.
        val isCancelled = error.contains("cancel", ignoreCase = true) ||
                          Regex("error 1\\b", RegexOption.IGNORE_CASE).containsMatchIn(error) ||
                          error.contains("error 1001", ignoreCase = true)
        
        if (!isCancelled) {
            showMockDialogState.setShowMockSocialLoginDialog(true)
        }
    }
}
