/*
 * Fetches a one-time token from the API inside a coroutine in the given scope, builds the billing
 * login address from it and hands that address to the UriHandler.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.UriHandler

import com.selrerex.admin.network.SelreRexApiClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Opens the web billing page through a one-time login link
internal class MagicLinkLauncher(
    private val coroutineScope: CoroutineScope,
    private val apiClient: SelreRexApiClient,
    private val uriHandler: UriHandler,
    private val errorMessage: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            try {
                val tokenResp = apiClient.generateMagicToken()
                val magicLink = "https://www.storefront.example/magic-login?token=${tokenResp.token}"
                // An exception thrown by openUri is caught by the same handler as a failed token
                // request.
                uriHandler.openUri(magicLink)
            } catch (e: Exception) {
                // A null exception message is replaced by a fixed fallback, so the error state
                // gets text on this path.
                setErrorMessage(errorMessage, e.message ?: "Failed to generate billing link.")
            }
        }
    }
}
