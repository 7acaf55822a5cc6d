/*
 * Closes the options menu, resets HelpTargetManager's menu-open flag, then calls logout on the
 * view model.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState
import com.selrerex.admin.ui.utils.HelpTargetManager
import com.selrerex.admin.ui.viewmodels.ChefViewModel

internal class LogoutClickAction(
    private val viewModel: ChefViewModel,
    private val showMenu: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showMenu.value = false
        // Reset alongside showMenu so both agree the menu is closed.
        HelpTargetManager.setOptionsMenuOpen(false)
        viewModel.logout()
    }
}
