/*
 * Starts the local OAuth flow for a provider name. Fresh handlers route the token to login and
 * route errors, tagged with that provider, to the view model.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.utils.startLocalOAuthFlow
import com.selrerex.admin.ui.viewmodels.OwnerAuthViewModel

internal class ProviderOAuthStarter(private val viewModel: OwnerAuthViewModel) : (String) -> Unit {
    override fun invoke(provider: String) {
        startLocalOAuthFlow(
            provider,
            ProviderLoginTokenHandler(viewModel),
            ProviderLoginErrorHandler(provider, viewModel)
        )
    }
}
