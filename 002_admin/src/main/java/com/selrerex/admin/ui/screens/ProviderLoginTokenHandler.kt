/*
 * Sends each token from the OAuth flow, unchanged, to the view model's loginWithCognito.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.OwnerAuthViewModel

internal class ProviderLoginTokenHandler(private val viewModel: OwnerAuthViewModel) : (String) -> Unit {
    override fun invoke(token: String) = viewModel.loginWithCognito(token)
}
