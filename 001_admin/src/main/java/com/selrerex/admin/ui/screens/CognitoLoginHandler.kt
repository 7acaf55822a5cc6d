/*
 * Passes each token string from the OAuth flow to the view model's loginWithCognito, unchanged.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.OwnerAuthViewModel

internal class CognitoLoginHandler(
    private val viewModel: OwnerAuthViewModel
) : (String) -> Unit {
    override fun invoke(token: String) {
        viewModel.loginWithCognito(token)
    }
}
