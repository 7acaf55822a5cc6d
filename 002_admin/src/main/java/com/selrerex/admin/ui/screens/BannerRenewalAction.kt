/*
 * Builds a callback that, when invoked, launches a coroutine on the given scope, asks the API
 * client for a one-time token and opens a login URL that carries it.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.ui.platform.UriHandler

import com.selrerex.admin.network.SelreRexApiClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Requests a one-time login token and opens the magic-login page with it.
internal class BannerRenewalAction(
    private val coroutineScope: CoroutineScope,
    private val apiClient: SelreRexApiClient,
    private val uriHandler: UriHandler
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            try {
                val tokenResponse = apiClient.generateMagicToken()
                val magicLink = "https://www.web-portal.example/magic-login?token=${tokenResponse.token}"
                uriHandler.openUri(magicLink)
            } catch (e: Exception) {
                println("Failed to generate magic link for banner renewal: ${e.message}")
            }
        }
    }
}
