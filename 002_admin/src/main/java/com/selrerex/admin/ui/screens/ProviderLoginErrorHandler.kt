/*
 * Logs one provider's OAuth errors to standard output and passes them to setSocialLoginError
 * unless the text looks like a cancellation.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.OwnerAuthViewModel

internal class ProviderLoginErrorHandler(
    private val provider: String,
    private val viewModel: OwnerAuthViewModel
) : (String) -> Unit {
    override fun invoke(error: String) {
        println("OAuth Error for $provider: $error")
        // Sign-ins cancelled by the user are not reported as errors
        val isCancel = error.contains("cancel", ignoreCase = true) ||
                Regex("error 1\\b", RegexOption.IGNORE_CASE).containsMatchIn(error) ||
                error.contains("error 1001", ignoreCase = true) ||
                error.contains("16:", ignoreCase = true) ||
                error.contains("12501", ignoreCase = true)
        // The checks match substrings, so any text containing "cancel" or "16:" is dropped. The
        // word boundary leaves "error 12" reported.
        if (!isCancel) {
            viewModel.setSocialLoginError(provider, error)
        }
    }
}
