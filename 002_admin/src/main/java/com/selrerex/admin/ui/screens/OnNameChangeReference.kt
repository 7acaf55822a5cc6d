/*
 * Adapts the view model's onNameChange into a plain (String) -> Unit value that forwards each name
 * unchanged.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.viewmodels.AddRestaurantViewModel

class OnNameChangeReference(
    private val viewModel: AddRestaurantViewModel
) : (String) -> Unit {
    override fun invoke(name: String) {
        viewModel.onNameChange(name)
    }
}
