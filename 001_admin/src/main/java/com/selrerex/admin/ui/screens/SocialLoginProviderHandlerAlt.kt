/*
 * Works like SocialLoginProviderHandler, but wires in the Alt token and error handlers, which act
 * the same way.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

import com.selrerex.admin.ui.utils.startLocalOAuthFlow
import com.selrerex.admin.ui.viewmodels.OwnerAuthViewModel

internal class SocialLoginProviderHandlerAlt(
    private val socialLoginProviderState: MutableState<String>,
    private val viewModel: OwnerAuthViewModel,
    private val showMockDialogState: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(provider: String) {
        // The provider is recorded first, so it is in state before startLocalOAuthFlow can call
        // back with a token or an error.
        socialLoginProviderState.setSocialLoginProvider(provider)
        startLocalOAuthFlow(
            provider = provider,
            onTokenReceived = CognitoLoginHandlerAlt(viewModel),
            onError = OAuthErrorHandlerAlt(provider, showMockDialogState)
        )
    }
}
